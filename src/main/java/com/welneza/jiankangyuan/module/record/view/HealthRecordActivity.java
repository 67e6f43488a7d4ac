/*
 * Shows the signed-in customer's health check record. onCreate reads the cached customer JSON,
 * loads the avatar and asks the presenter for records by the customer's object ID. The presenter
 * answers through getRecordData, which fills the screen via setData, closes the screen after a
 * toast when no record exists, or shows the load-sir error page. Each value is appended by addText
 * to the text already in its view, so the layout's labels stay as prefixes. The error page's
 * reload repeats the request with the stored customerObjId.
 */
package com.welneza.jiankangyuan.module.record.view;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.AVUser;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kingja.loadsir.callback.Callback;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.components.consultantcustomer.ConsultantCustomerBean;
import com.welneza.jiankangyuan.module.record.persenter.HealthRecordPersenter;
import com.welneza.jiankangyuan.uimodule.UICustomerBean;
import com.welneza.jiankangyuan.uimodule.UIFile;
import com.jalnelix.shared.shared.base.BaseTitleActivity;
import com.jalnelix.shared.shared.base.MvpInterface;
import com.jalnelix.shared.shared.base.options.BaseActivityOptions;
import com.jalnelix.shared.shared.util.glide.GlideApp;
import com.jalnelix.shared.shared.util.image.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class HealthRecordActivity extends BaseTitleActivity<HealthRecordView, HealthRecordPersenter>
        implements MvpInterface<HealthRecordView, HealthRecordPersenter>, HealthRecordView, Callback.OnReloadListener{
    /**
     * Views named group are restyled as normal or warning by setGroup; the others get values
     * appended after their layout text by setData.
     */
    @BindView(R.id.tv_record_bmi) TextView tvRecordBmi;
    @BindView(R.id.tv_record_info_systolic) TextView tvRecordInfoSystolic;
    @BindView(R.id.tv_record_systolic) TextView tvRecordSystolic;
    @BindView(R.id.tv_record_diastolic) TextView tvRecordDiastolic;
    @BindView(R.id.tv_record_info_diastolic) TextView tvRecordInfoDiastolic;
    @BindView(R.id.tv_record_weight) TextView tvRecordWeight;
    @BindView(R.id.tv_record_pulse) TextView tvRecordPulse;
    @BindView(R.id.tv_record_info_pulse) TextView tvRecordInfoPulse;
    @BindView(R.id.tv_record_height) TextView tvRecordHeight;
    @BindView(R.id.tv_record_group_blood_pressure) TextView tvRecordGroupBloodPressure;
    @BindView(R.id.tv_record_group_blood_glucose) TextView tvRecordGroupBloodGlucose;
    @BindView(R.id.tv_record_info_empty_blood_glucose) TextView tvRecordInfoEmptyBloodGlucose;
    @BindView(R.id.tv_record_group_bmd) TextView tvRecordGroupBmd;
    @BindView(R.id.tv_record_info_osteoporosis_index) TextView tvRecordInfoOsteoporosisIndex;
    @BindView(R.id.tv_record_info_z_value) TextView tvRecordInfoZValue;
    @BindView(R.id.tv_record_info_adults_scale) TextView tvRecordInfoAdultsScale;
    @BindView(R.id.tv_record_info_age_scale) TextView tvRecordInfoAgeScale;
    @BindView(R.id.tv_record_info_speed) TextView tvRecordInfoSpeed;
    @BindView(R.id.tv_record_info_t_value) TextView tvRecordInfoTValue;
    @BindView(R.id.tv_record_group_body_element) TextView tvRecordGroupBodyElement;
    @BindView(R.id.iv_record_img) ImageView ivRecordImg;
    @BindView(R.id.tv_record_assessment) TextView tvRecordAssessment;
    @BindView(R.id.tv_record_info_standard_weight) TextView tvRecordInfoStandardWeight;
    @BindView(R.id.tv_record_info_protein) TextView tvRecordInfoProtein;
    @BindView(R.id.tv_record_info_weight_value) TextView tvRecordInfoWeightValue;
    @BindView(R.id.tv_record_info_muscle_num) TextView tvRecordInfoMuscleNum;
    @BindView(R.id.tv_record_info_body_age) TextView tvRecordInfoBodyAge;
    @BindView(R.id.tv_record_info_inorganic_salt) TextView tvRecordInfoInorganicSalt;
    @BindView(R.id.tv_record_info_out_fig_weight) TextView tvRecordInfoOutFigWeight;
    @BindView(R.id.tv_record_info_whr) TextView tvRecordInfoWhr;
    @BindView(R.id.tv_record_info_body_fat_num) TextView tvRecordInfoBodyFatNum;
    @BindView(R.id.tv_record_info_fat_area) TextView tvRecordInfoFatArea;
    @BindView(R.id.tv_record_info_body_water) TextView tvRecordInfoBodyWater;
    @BindView(R.id.tv_record_group_arteriosclerosis) TextView tvRecordGroupArteriosclerosis;
    @BindView(R.id.tv_record_info_arteriosclerosis) TextView tvRecordInfoArteriosclerosis;
    @BindView(R.id.tv_record_group_lung_fun) TextView tvRecordGroupLungFun;
    @BindView(R.id.tv_record_info_lung_fun) TextView tvRecordInfoLungFun;
    @BindView(R.id.tv_record_group_cdoctor) TextView tvRecordGroupCdoctor;
    @BindView(R.id.tv_record_info_cdoctor) TextView tvRecordInfoCdoctor;
    @BindView(R.id.tv_record_group_e_vision) TextView tvRecordGroupEVision;
    @BindView(R.id.tv_record_info_left_eye) TextView tvRecordInfoLeftEye;
    @BindView(R.id.tv_record_info_right_eye) TextView tvRecordInfoRightEye;
    @BindView(R.id.tv_record_group_mental_stress) TextView tvRecordGroupMentalStress;
    @BindView(R.id.tv_record_info_mental_stress) TextView tvRecordInfoMentalStress;
    /**
     * Set in onCreate from the cached customer; onReload reuses it, so it stays null when there
     * was no signed-in user or no parseable cache.
     */
    private String customerObjId;
    private String url;
    /**
     * Style selectors for addText; they can serve as case labels there because they are final and
     * set to constant values, and they must stay distinct.
     */
    private final int TYPE_ADDTEXT_GENERAL = 0;
    private final int TYPE_ADDTEXT_GENERAL_BOLD = 1;
    private final int TYPE_ADDTEXT_BLUE_N = 2;
    private final int TYPE_ADDTEXT_BLUE = 3;

    @Override
    public BaseActivityOptions setOption() {
        // Turns on the title bar, MVP wiring with this activity as the MvpInterface, and the
        // load-sir state layer with this activity as its reload listener.
        return new BaseActivityOptions().openTitle().openMVP(this).openLoadSir(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthrecord);
        // Binding must follow setContentView, because ButterKnife looks up the @BindView ids in
        // the layout just inflated.
        ButterKnife.bind(this);
        showLeftBack();
        setTitleText("健康档案");
        // The right title icon opens the record history screen.
        setTitleRightImage(R.drawable.ic_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(RecordHistoryActivity.class);
            }
        });

        // Without a signed-in user, a cached string or a parsed bean, no request is sent and
        // getRecordData is never called.
        AVUser avUser = AVUser.getCurrentUser();
        if (avUser != null) {
            String string = SPUtils.getInstance().getString("SAVE_KEY_USER_CUSTOMER_MY_JSON");
            if (string != null) {
                UICustomerBean uiCustomerBean = JSONObject.parseObject(string, UICustomerBean.class);
                if (uiCustomerBean != null) {
                    customerObjId = uiCustomerBean.getObjectID();
                    UIFile avatar = uiCustomerBean.getAvatar();
                    if (avatar != null) {
                        url = avatar.getUrl();
                        // The avatar is loaded through Glide with an override size of 400 by 480
                        // pixels.
                        ImageLoader.getInstance(GlideApp.with(this))
                                .defaultLoad(url)
                                .override(400, 480)
                                .into(ivRecordImg);
                    }
                    // The request goes out whether or not an avatar exists, as long as the cached
                    // bean parsed.
                    getPresneter().getRecirdData(customerObjId);
                }
            }
        }
    }

    /**
     * Supplies the presenter; createView hands back this activity as the view the presenter
     * reports to.
     */
    @Override
    public HealthRecordPersenter createPresneter() {
        return new HealthRecordPersenter();
    }

    @Override
    public HealthRecordView createView() {
        return this;
    }

    @Override
    public void getRecordData(ConsultantCustomerBean result, Exception e) {
        if (e == null) {
            if (result != null) {
                showLoadSirSuccess();
                setData(result);
            } else {
                ToastUtils.showShort("您还没有进行体检");
                // timer emits a single value after two seconds, and the consumer then finishes the
                // activity.
                Observable.timer(2, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        finish();
                        showLoadSirSuccess();
                    }
                });
            }
        } else {
            showLoadSirError();
        }
    }

    /**
     * Each value is turned into text with +"", so a null wrapped number prints as "null"; addText
     * only replaces a null reference. Example: getHeight() returning 170 appends "  170" to the
     * height view's label.
     */
    private void setData(ConsultantCustomerBean data){
        addTextBold(tvRecordHeight,data.getHeight()+"");
        addTextBold(tvRecordPulse,data.getPulse()+"");
        addTextBold(tvRecordWeight,data.getBodyWeight()+"");
        addTextBold(tvRecordSystolic,data.getSystolicPressure()+"");
        addTextBold(tvRecordBmi,data.getBMI()+"");
        addTextBold(tvRecordDiastolic,data.getDiastolicPressure()+"");
        String doctorReview = data.getDoctorReview();
        if (doctorReview == null){
            doctorReview = "";
        }
        // The review replaces the view's text rather than being appended, so no layout label
        // survives here.
        tvRecordAssessment.setText(doctorReview);
        addTextBlue(tvRecordInfoSystolic,data.getSystolicPressure()+"");
        addTextBlue(tvRecordInfoDiastolic,data.getDiastolicPressure()+"");
        addTextBlue(tvRecordInfoPulse,data.getPulse()+"");
        addTextBlue(tvRecordInfoEmptyBloodGlucose,data.getBloodSugar()+"");
        addTextBlue(tvRecordInfoOsteoporosisIndex,data.getOsteoporosisIndex()+"");
        addTextBlue(tvRecordInfoZValue,data.getZ()+"");
        addTextBlue(tvRecordInfoAdultsScale,data.getAdultRatio()+"");
        addTextBlue(tvRecordInfoAgeScale,data.getAgeRatio()+"");
        addTextBlue(tvRecordInfoSpeed,data.getUltrasonicSpeed()+"");
        addTextBlue(tvRecordInfoTValue,data.getT()+"");
        addTextBlueN(tvRecordInfoStandardWeight,data.getBodyWeight()+"");
        addTextBlueN(tvRecordInfoProtein,data.getProtein()+"");
        addTextBlueN(tvRecordInfoWeightValue,data.getWeightAdjustmentValue()+"");
        addTextBlueN(tvRecordInfoMuscleNum,data.getMuscleMass()+"");
        addTextBlueN(tvRecordInfoBodyAge,data.getBodyAge()+"");
        addTextBlueN(tvRecordInfoInorganicSalt,data.getInorganicSalt()+"");
        addTextBlueN(tvRecordInfoOutFigWeight,data.getRemovalFatWeight()+"");
        addTextBlueN(tvRecordInfoWhr,data.getWHR()+"");
        addTextBlueN(tvRecordInfoBodyFatNum,data.getBodyfatMass()+"");
        addTextBlueN(tvRecordInfoFatArea,data.getVisceralFatArea()+"");
        addTextBlueN(tvRecordInfoBodyWater,data.getBodyWater()+"");
        addTextBlue(tvRecordInfoArteriosclerosis,data.getArteriosclerosis()+"");
        addTextBlue(tvRecordInfoLungFun,data.getLungFunction()+"");
        addTextBlue(tvRecordInfoCdoctor,data.getChineseMedicineConstitution()+"");
        addTextBlue(tvRecordInfoLeftEye,data.getLeftEyeVision()+"");
        addTextBlue(tvRecordInfoRightEye,data.getRightEyeVision()+"");
        addTextBlue(tvRecordInfoMentalStress,data.getMentalStress()+"");
        // Each group header takes its normal or warning style from a boolean flag on the record.
        setGroup(tvRecordGroupBloodPressure,data.getNormalBloodPressure());
        setGroup(tvRecordGroupBloodGlucose,data.getNormalBloodSugger());
        setGroup(tvRecordGroupBmd,data.getNormalBoneDensity());
        setGroup(tvRecordGroupBodyElement,data.getNormalBodyComposition());
        setGroup(tvRecordGroupArteriosclerosis,data.getNormalArteriosclerosis());
        setGroup(tvRecordGroupLungFun,data.getNormalLungFunction());
        setGroup(tvRecordGroupCdoctor,data.getNormalChineseMedicine());
        setGroup(tvRecordGroupEVision,data.getNormalVision());
        setGroup(tvRecordGroupMentalStress,data.getNormalMentalStress());
    }

    /**
     * Appends two spaces and the value in bold.
     */
    @SuppressLint("SetTextI18n")
    public void addTextBold(TextView tv, String str) {
        addText(TYPE_ADDTEXT_GENERAL_BOLD, tv, str);
    }

    /**
     * Appends two spaces and the value in blue.
     */
    @SuppressLint("SetTextI18n")
    public void addTextBlue(TextView tv, String str) {
        addText(TYPE_ADDTEXT_BLUE, tv, str);
    }

    /**
     * Appends the value in blue on a new line instead of after two spaces.
     */
    @SuppressLint("SetTextI18n")
    public void addTextBlueN(TextView tv, String str) {
        addText(TYPE_ADDTEXT_BLUE_N, tv, str);
    }

    /**
     * 设置组委正常还是异常
     */
    private void setGroup(TextView tv, boolean nomal) {
        if (nomal) {
            tv.setBackgroundResource(R.drawable.bg_record_normal);
            tv.setTextColor(getResources().getColor(R.color.record_normal_blue));
        } else {
            tv.setBackgroundResource(R.drawable.bg_record_warn);
            tv.setTextColor(getResources().getColor(R.color.record_warn_red));
        }
    }

    @SuppressLint("SetTextI18n")
    public void addText(int type, TextView tv, String content) {
        // A null view is ignored; null content becomes empty so that the separator is still
        // appended.
        if (tv != null) {
            if (content == null) {
                content = "";
            }
            // A type matching no case leaves the view unchanged.
            switch (type) {
                case TYPE_ADDTEXT_GENERAL:
                    tv.setText(new SpanUtils()
                            .append(tv.getText())
                            .append("  " + content)
                            .create());
                    break;
                case TYPE_ADDTEXT_GENERAL_BOLD:
                    tv.setText(new SpanUtils()
                            .append(tv.getText())
                            .append("  " + content)
                            .setTypeface(Typeface.DEFAULT_BOLD)
                            .create());
                    break;
                case TYPE_ADDTEXT_BLUE_N:
                    tv.setText(new SpanUtils()
                            .append(tv.getText())
                            .append("\n" + content)
                            .setForegroundColor(getResources().getColor(R.color.record_text_blue))
                            .create());
                    break;
                case TYPE_ADDTEXT_BLUE:
                    tv.setText(new SpanUtils()
                            .append(tv.getText())
                            .append("  " + content)
                            .setForegroundColor(getResources().getColor(R.color.record_text_blue))
                            .create());
                    break;
            }

        }
    }

    @SuppressLint("SetTextI18n")
    public void addText(TextView tv, String str) {
        addText(TYPE_ADDTEXT_GENERAL, tv, str);
    }


    @Override
    public void onReload(View v) {
        getPresneter().getRecirdData(customerObjId);
    }
}
