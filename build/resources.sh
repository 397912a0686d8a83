#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes, androidx.test's into
# target/test-classes) and makes R and target/resources.ap_ with Debian's aapt from src/main/res and each AAR's res/.
set -e
cd "$(dirname "$0")/.."
T=target
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aar"
args=(); pkgs=()
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  [ -d "$d" ] || unzip -q -o "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then
    case "$d" in
      *androidx.test*) unzip -q -o "$d/classes.jar" -d "$T/test-classes" ;;
      *) unzip -q -o "$d/classes.jar" -d "$T/classes" ;;
    esac
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk ${extra:+--extra-packages "$extra"} \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
