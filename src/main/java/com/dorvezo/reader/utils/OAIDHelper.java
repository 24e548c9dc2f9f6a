/*
 * Fetches the device OAID through the mdid SDK: getDeviceIds starts the SDK with this object as
 * its listener, the SDK reports through OnSupport, and the OAID goes to the callback given at
 * construction.
 */
package com.dorvezo.reader.utils;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OAIDHelper implements IIdentifierListener {
    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);
    }

    private AppIdsUpdater _listener;

    public OAIDHelper(OAIDHelper.AppIdsUpdater callback) {
        _listener = callback;
    }

    /**
     * 获取oaid，结果通过 AppIdsUpdater 回调返回
     */
    public void getDeviceIds(Context ctx) {
        // The SDK return code is only logged; the OAID comes back only through OnSupport.
        int errCode = CallFromReflect(ctx);
        Log.d(getClass().getSimpleName(), "return value: " + String.valueOf(errCode));
    }

    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    @Override
    public void OnSupport(boolean b, IdSupplier idSupplier) {
        // With a null supplier, or a null listener below, the callback is never invoked.
        if (idSupplier == null) {
            return;
        }
        String oaid = idSupplier.getOAID(); // 获得 oaid
        AppIdsUpdater updater = _listener;
        if (updater != null) {
            updater.OnIdsAvalid(oaid);
        }
    }
}
