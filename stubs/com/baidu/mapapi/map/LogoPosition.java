// Stand-in for the Baidu map SDK's logo corner (the SDK's own spelling).
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionRightBottom
}
