/*
 * Lists the signed-in customer's past health records, one row per record showing its update date
 * and doctor review. onCreate wires a RecordHistoryAdapter to the list field. It then reads the
 * cached customer JSON to get the object id and asks the presenter for the history.
 * getRecordHistory receives the answer, and setData turns each ConsultantCustomerBean into a
 * RecordHistoryBean. The LoadSir page switches between success, empty and error.
 */
package com.welneza.jiankangyuan.module.record.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.AVUser;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.kingja.loadsir.callback.Callback;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.adapter.RecordHistoryAdapter;
import com.welneza.jiankangyuan.components.consultantcustomer.ConsultantCustomerBean;
import com.welneza.jiankangyuan.module.record.data.RecordHistoryBean;
import com.welneza.jiankangyuan.module.record.persenter.RecordHistoryPersenter;
import com.welneza.jiankangyuan.uimodule.UICustomerBean;
import com.jalnelix.shared.shared.base.BaseTitleActivity;
import com.jalnelix.shared.shared.base.MvpInterface;
import com.jalnelix.shared.shared.base.options.BaseActivityOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecordHistoryActivity extends BaseTitleActivity<RecordHistoryView, RecordHistoryPersenter>
        implements MvpInterface<RecordHistoryView, RecordHistoryPersenter>, RecordHistoryView, Callback.OnReloadListener {


    @BindView(R.id.rcv_record_history)
    RecyclerView rcvRecordHistory;

    /**
     * Backing list handed to the adapter when it is created. Rows appear by adding to this same
     * list and notifying the adapter, not by replacing the list.
     */
    private ArrayList<RecordHistoryBean> list = new ArrayList<>();
    private RecordHistoryAdapter recordHistoryAdapter;
    private String src = "韭菜不壮阳,红枣不补血,香蕉不通便,喝酒不暖身,木瓜不丰胸,银耳不清肺,秋梨不止咳猪蹄不养颜,南瓜不降糖";
    private String customerObjId;

    @Override
    public BaseActivityOptions setOption() {
        return new BaseActivityOptions()
                .openTitle()
                .openMVP(this)
                .openLoadSir(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_history);
        ButterKnife.bind(this);
        showLeftBack();
        setTitleText("历史档案");
        // The adapter is built before any data request, so setData always has an adapter to
        // notify.
        recordHistoryAdapter = new RecordHistoryAdapter(R.layout.item_health_record, list);
        rcvRecordHistory.setLayoutManager(new LinearLayoutManager(this));
        rcvRecordHistory.setAdapter(recordHistoryAdapter);
        AVUser avUser = AVUser.getCurrentUser();
        if (null != avUser) {
            String userJson = SPUtils.getInstance().getString("SAVE_KEY_USER_CUSTOMER_MY_JSON");
            if (null != userJson) {
                UICustomerBean myCustomerBean = JSONObject.parseObject(userJson, UICustomerBean.class);
                if (myCustomerBean != null) {
                    customerObjId = myCustomerBean.getObjectID();
                    getPresneter().getRecordHistoryData(customerObjId);
                }
            }
        }
    }

    @Override
    public void onReload(View v) {
        // Passes customerObjId as it stands, which is null if the cached customer could not be
        // read in onCreate.
        getPresneter().getRecordHistoryData(customerObjId);
    }

    @Override
    public RecordHistoryPersenter createPresneter() {
        return new RecordHistoryPersenter();
    }

    @Override
    public RecordHistoryView createView() {
        return this;
    }

    @Override
    public void getRecordHistory(List<ConsultantCustomerBean> result, Exception e) {
        // An exception shows the error page. Without one, a null or empty list shows the empty
        // page, and only a non-empty list is written into the rows.
        if (e == null) {
            if (result != null && result.size() > 0) {
                setData(result);
                showLoadSirSuccess();
            } else {
                showLoadSirEmpty();
            }
        } else {
            showLoadSirError();
        }
    }

    private void setData(List<ConsultantCustomerBean> result) {
        for (ConsultantCustomerBean customerbean : result) {
            // Keeps only the date part of the update time, in yyyy-MM-dd form; the hours and
            // minutes are dropped.
            String time = TimeUtils.date2String(customerbean.getUpdatedAt(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
            String doctorReview = customerbean.getDoctorReview();
            // A missing review becomes an empty string, so the row bean never holds null for it.
            if(doctorReview==null)
                doctorReview = "";
            RecordHistoryBean bean = new RecordHistoryBean(time, doctorReview);
            list.add(bean);
        }
        // One full refresh after the loop, not one per item. Rows added to the list show up only
        // after this call.
        recordHistoryAdapter.notifyDataSetChanged();
    }

}
