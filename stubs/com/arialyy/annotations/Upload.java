/*
 * Stand-in for Aria (com.arialyy.annotations), the Upload event annotations.
 * Why: Aria is not served by Maven Central.
 * A method of an object registered with Aria.upload(obj).register() marked with one of these is called on
 * the main thread with the UploadTask when that event happens (found by reflection, hence RUNTIME).
 */
package com.arialyy.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public @interface Upload {
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface onTaskRunning {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface onTaskComplete {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface onTaskFail {
    }
}
