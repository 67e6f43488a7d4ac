/* Stand-in for the LeanCloud storage SDK com.avos.avoscloud (not served by any registry here): runs the one cloud function
   the app calls, in process. "gj_order_op" with params {objectId, opcode}: opcode "cancelbeforepay" finds the order with
   that objectId in "GJ_Order", "EC_Order" or "JOY_Match" and saves it with state = -1 (CANCELLED_STATE, cancelled);
   the result is null. An unknown function, opcode or order fails with an AVException. */
package com.avos.avoscloud;

import java.util.Map;

public class AVCloud {

    /** The "state" an order gets when it is cancelled before payment. */
    static final int CANCELLED_STATE = -1;

    private static final String[] ORDER_CLASSES = {"GJ_Order", "EC_Order", "JOY_Match"};

    /**
     * Unlike the SDK, which calls the named function on the server and passes back its result,
     * this stub runs only gj_order_op in process and always gives the callback a null result.
     */
    public static <T> void callFunctionInBackground(String name, Map<String, ?> params, final FunctionCallback<T> callback) {
        AVException error = Store.offline();
        try {
            if (error == null) run(name, params);
        } catch (AVException e) {
            error = e;
        }
        final AVException e = error;
        Store.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.done(null, e);
                }
            }
        });
    }

    private static void run(String name, Map<String, ?> params) throws AVException {
        if (!"gj_order_op".equals(name)) {
            throw new AVException(AVException.SCRIPT_ERROR, "No cloud function " + name);
        }
        Object objectId = params == null ? null : params.get("objectId");
        Object opcode = params == null ? null : params.get("opcode");
        if (!"cancelbeforepay".equals(opcode)) {
            throw new AVException(AVException.SCRIPT_ERROR, "gj_order_op: unknown opcode " + opcode);
        }
        synchronized (Store.class) {
            for (String className : ORDER_CLASSES) {
                Store.Row row = Store.find(className, objectId == null ? null : objectId.toString());
                if (row != null) {
                    row.data.put("state", CANCELLED_STATE);
                    row.updatedAt = Store.now();
                    return;
                }
            }
        }
        throw new AVException(AVException.OBJECT_NOT_FOUND, "gj_order_op: no order " + objectId);
    }
}
