// Stand-in for the AndPermission library, old API (com.yanzhenjie.permission), not served by any registry:
// a small working replacement with the members this app calls.
package com.yanzhenjie.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method (taking a List<String> of granted permissions) that AndPermission calls when
 * every permission of the request with this code is granted.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionYes {
    int value();
}
