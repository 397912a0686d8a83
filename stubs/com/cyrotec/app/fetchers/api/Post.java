// Stand-in for the host app's request annotation: a = the server path posted to; d and g are flags callers set.
package com.cyrotec.app.fetchers.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Post {
    String a();

    boolean d() default true;

    boolean g() default false;
}
