// Stand-in for the AndPermission library, old API (com.yanzhenjie.permission), not served by any registry:
// a small working replacement with the members this app calls.
package com.yanzhenjie.permission;

/** Asked to explain a permission the user denied before; it must call resume or cancel. */
public interface RationaleListener {
    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
