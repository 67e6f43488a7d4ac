/*
 * Presenter for the personal page that runs two independent asynchronous queries, a paged item
 * list and the card balance. It passes results to the attached MineView only while getView() is
 * non-null.
 */
package com.welneza.jiankangyuan.module.home.persenter;

import com.welneza.jiankangyuan.base.BasePresenter;
import com.welneza.jiankangyuan.module.home.view.fragment.MineView;
import com.welneza.jiankangyuan.uimodule.ECItemBean;
import com.welneza.jiankangyuan.uimodule.UIECItemModel;
import com.welneza.jiankangyuan.uimodule.UIOrderModel;
import com.welneza.jiankangyuan.utils.http.HttpHelper;

import java.util.List;

public class MinePersent extends BasePresenter<MineView> {
    private UIECItemModel uiecItemModel=new UIECItemModel();
    private UIOrderModel uiOrderModel = new UIOrderModel();

    public void getData(int pager){
        uiecItemModel.findByPager(pager, new HttpHelper.Callback<List<ECItemBean>>() {
            @Override
            public void onResult(List<ECItemBean> ecItemBeans, Exception e) {
                super.onResult(ecItemBeans, e);
                if (getView()!=null){
                    getView().onResult(ecItemBeans,e);
                }
            }
        });
    }

    public void getCardBalance() {
        uiOrderModel.getCardBalance(new HttpHelper.Callback<Double>() {
            @Override
            public void onResult(Double aDouble, Exception e) {
                super.onResult(aDouble, e);
                // Unlike the list query, a failed balance lookup is dropped without reaching the
                // view, so the screen keeps whatever balance it showed before. Only a successful
                // value is delivered.
                if (getView() != null && e == null) {
                    getView().getCardBalanceResult(aDouble);
                }
            }
        });

    }
}
