/*
 * Computes the current user's card balance as the sum of charge orders minus the sum of
 * consumption orders. Both sums count only orders whose state is not 1 and whose item matches the
 * item query's category filter. The two queries run in parallel, and each callback adds up its
 * orders and sets its done flag. Only the callback that finishes second reports to dataCallBack.
 * One-element arrays hold the running sums, the flags and the error so that the anonymous
 * callbacks can update them.
 */
package com.welneza.jiankangyuan.uimodule;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.welneza.jiankangyuan.utils.http.HttpHelper;
import com.orhanobut.logger.Logger;

import java.util.List;

public class UIOrderModel {

    public void getCardBalance(final HttpHelper.Callback<Double> dataCallBack) {
        final Double[] chargeAmount = {0.0};
        final Double[] consumptionAmount = {0.0};
        final boolean[] chargeState = {false};
        final boolean[] consumptionState = {false};
        // Holds the error of whichever query failed. If both fail, the error from the callback
        // that runs later is the one kept.
        final AVException[] error = {null};

        AVUser currentUser = AVUser.getCurrentUser();
        // Used only as a subquery by both order queries, so no item is fetched on its own.
        AVQuery<AVObject> itemAVQuery = AVQuery.getQuery("Item");
        itemAVQuery.whereEqualTo("category_name", "充值专用");
//查充值

        AVQuery<OrderBean> chargeQuery = OrderBean.getQuery(OrderBean.class);
        chargeQuery.include("item");
        chargeQuery.whereNotEqualTo("state", 1);
        chargeQuery.whereEqualTo("createdby", currentUser);
        chargeQuery.whereMatchesQuery("item", itemAVQuery);


        chargeQuery.findInBackground(new FindCallback<OrderBean>() {
            @Override
            public void done(List<OrderBean> list, AVException e) {
                // A failed query's error is kept, and the result is then reported as a null balance
                // with that error.
                if (e == null) {
                    if (list.size() > 0) {
                        for (OrderBean orderBean : list) {
                            if (orderBean != null && orderBean.getTotalPrice() != null) {
                                Logger.i("getTotalPrice:" + orderBean.getTotalPrice());
                                // Orders without a total price add nothing. For example, charges
                                // of 100 and 50 with a consumption of 30 report a balance of 120.
                                chargeAmount[0] += orderBean.getTotalPrice();
                            }
                        }
                    }
                } else {
                    error[0] = e;
                }
                chargeState[0] = true;
                if (consumptionState[0]) {
                    dataCallBack.onResult(error[0] == null ? chargeAmount[0] - consumptionAmount[0] : null, error[0]);
                }
            }
        });
//查消费

        AVQuery<OrderBean> consumptionQuery = OrderBean.getQuery(OrderBean.class);
        consumptionQuery.whereNotEqualTo("state", 1);
        consumptionQuery.include("item");
        // The consumption query differs from the charge query only by requiring payType 3. An
        // order with payType 3 therefore matches both queries and nets to zero.
        consumptionQuery.whereEqualTo("payType", 3);
        consumptionQuery.whereEqualTo("createdby", currentUser);
        consumptionQuery.whereMatchesQuery("item", itemAVQuery);

        consumptionQuery.findInBackground(new FindCallback<OrderBean>() {
            @Override
            public void done(List<OrderBean> list, AVException e) {
                if (e == null) {
                    if (list.size() > 0) {
                        for (OrderBean orderBean : list) {
                            if (orderBean != null && orderBean.getTotalPrice() != null) {
                                Logger.i("getTotalPrice:" + orderBean.getTotalPrice());
                                consumptionAmount[0] += orderBean.getTotalPrice();
                            }
                        }
                    }
                } else {
                    error[0] = e;
                }
                consumptionState[0] = true;
                if (chargeState[0]) {
                    dataCallBack.onResult(error[0] == null ? chargeAmount[0] - consumptionAmount[0] : null, error[0]);
                }
            }
        });
    }

}
