// Stand-in for the AndPermission library, old API (com.yanzhenjie.permission), not served by any registry:
// a small working replacement with the members this app calls.
package com.yanzhenjie.permission;

/** Lets a rationale dialog go on with the request (resume) or drop it (cancel). */
public interface Rationale {
    void cancel();

    void resume();
}
