/*
 * Connects the views of the health record screen to fields of HealthRecordActivity and later
 * releases them. The constructor looks up each view by its resource id under a root view and
 * stores it in the activity field of the matching type, which is why those fields cannot be
 * private. unbind reverses this by clearing the same fields and the stored activity reference. It
 * must come after the constructor and succeeds only once per binding object.
 */
package com.welneza.jiankangyuan.module.record.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneza.jiankangyuan.R;

public class HealthRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It also marks whether the binding is still active: unbind
   * sets it to null, and a second unbind then fails the null check.
   */
  private HealthRecordActivity target;

  /**
   * Searches the activity's whole window, because every view set by setContentView lies under the
   * decor view. The content view must already be set, or the required lookups below will not find
   * their ids.
   */
  @UiThread
  public HealthRecordActivity_ViewBinding(HealthRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so the lookups can run against any view tree holding these ids. Every
   * lookup is required. If an id is missing from source, or its view is not the requested class,
   * ButterKnife throws and binding stops partway, and fields assigned on earlier lines stay set.
   */
  @UiThread
  public HealthRecordActivity_ViewBinding(HealthRecordActivity target, View source) {
    this.target = target;

    // The quoted string only names the field in the exception message and does not affect the
    // lookup. This is the one ImageView. Every later line asks for TextView, so changing a widget
    // type in the layout means changing the class argument on its line.
    target.ivRecordImg = Utils.findRequiredViewAsType(source, R.id.iv_record_img, "field 'ivRecordImg'", ImageView.class);
    target.tvRecordHeight = Utils.findRequiredViewAsType(source, R.id.tv_record_height, "field 'tvRecordHeight'", TextView.class);
    target.tvRecordPulse = Utils.findRequiredViewAsType(source, R.id.tv_record_pulse, "field 'tvRecordPulse'", TextView.class);
    target.tvRecordWeight = Utils.findRequiredViewAsType(source, R.id.tv_record_weight, "field 'tvRecordWeight'", TextView.class);
    target.tvRecordSystolic = Utils.findRequiredViewAsType(source, R.id.tv_record_systolic, "field 'tvRecordSystolic'", TextView.class);
    target.tvRecordBmi = Utils.findRequiredViewAsType(source, R.id.tv_record_bmi, "field 'tvRecordBmi'", TextView.class);
    target.tvRecordDiastolic = Utils.findRequiredViewAsType(source, R.id.tv_record_diastolic, "field 'tvRecordDiastolic'", TextView.class);
    target.tvRecordAssessment = Utils.findRequiredViewAsType(source, R.id.tv_record_assessment, "field 'tvRecordAssessment'", TextView.class);
    // From here on, ids come in sets: one group-prefixed view followed by its info-prefixed views,
    // such as the blood pressure group followed by systolic, diastolic and pulse. The order of
    // lookups does not change the result; it only decides which missing id is reported first.
    target.tvRecordGroupBloodPressure = Utils.findRequiredViewAsType(source, R.id.tv_record_group_blood_pressure, "field 'tvRecordGroupBloodPressure'", TextView.class);
    target.tvRecordInfoSystolic = Utils.findRequiredViewAsType(source, R.id.tv_record_info_systolic, "field 'tvRecordInfoSystolic'", TextView.class);
    target.tvRecordInfoDiastolic = Utils.findRequiredViewAsType(source, R.id.tv_record_info_diastolic, "field 'tvRecordInfoDiastolic'", TextView.class);
    target.tvRecordInfoPulse = Utils.findRequiredViewAsType(source, R.id.tv_record_info_pulse, "field 'tvRecordInfoPulse'", TextView.class);
    target.tvRecordGroupBloodGlucose = Utils.findRequiredViewAsType(source, R.id.tv_record_group_blood_glucose, "field 'tvRecordGroupBloodGlucose'", TextView.class);
    target.tvRecordInfoEmptyBloodGlucose = Utils.findRequiredViewAsType(source, R.id.tv_record_info_empty_blood_glucose, "field 'tvRecordInfoEmptyBloodGlucose'", TextView.class);
    target.tvRecordGroupBmd = Utils.findRequiredViewAsType(source, R.id.tv_record_group_bmd, "field 'tvRecordGroupBmd'", TextView.class);
    target.tvRecordInfoOsteoporosisIndex = Utils.findRequiredViewAsType(source, R.id.tv_record_info_osteoporosis_index, "field 'tvRecordInfoOsteoporosisIndex'", TextView.class);
    target.tvRecordInfoZValue = Utils.findRequiredViewAsType(source, R.id.tv_record_info_z_value, "field 'tvRecordInfoZValue'", TextView.class);
    target.tvRecordInfoAdultsScale = Utils.findRequiredViewAsType(source, R.id.tv_record_info_adults_scale, "field 'tvRecordInfoAdultsScale'", TextView.class);
    target.tvRecordInfoAgeScale = Utils.findRequiredViewAsType(source, R.id.tv_record_info_age_scale, "field 'tvRecordInfoAgeScale'", TextView.class);
    target.tvRecordInfoSpeed = Utils.findRequiredViewAsType(source, R.id.tv_record_info_speed, "field 'tvRecordInfoSpeed'", TextView.class);
    target.tvRecordInfoTValue = Utils.findRequiredViewAsType(source, R.id.tv_record_info_t_value, "field 'tvRecordInfoTValue'", TextView.class);
    target.tvRecordGroupBodyElement = Utils.findRequiredViewAsType(source, R.id.tv_record_group_body_element, "field 'tvRecordGroupBodyElement'", TextView.class);
    target.tvRecordInfoStandardWeight = Utils.findRequiredViewAsType(source, R.id.tv_record_info_standard_weight, "field 'tvRecordInfoStandardWeight'", TextView.class);
    target.tvRecordInfoProtein = Utils.findRequiredViewAsType(source, R.id.tv_record_info_protein, "field 'tvRecordInfoProtein'", TextView.class);
    target.tvRecordInfoWeightValue = Utils.findRequiredViewAsType(source, R.id.tv_record_info_weight_value, "field 'tvRecordInfoWeightValue'", TextView.class);
    target.tvRecordInfoMuscleNum = Utils.findRequiredViewAsType(source, R.id.tv_record_info_muscle_num, "field 'tvRecordInfoMuscleNum'", TextView.class);
    target.tvRecordInfoBodyAge = Utils.findRequiredViewAsType(source, R.id.tv_record_info_body_age, "field 'tvRecordInfoBodyAge'", TextView.class);
    target.tvRecordInfoInorganicSalt = Utils.findRequiredViewAsType(source, R.id.tv_record_info_inorganic_salt, "field 'tvRecordInfoInorganicSalt'", TextView.class);
    target.tvRecordInfoOutFigWeight = Utils.findRequiredViewAsType(source, R.id.tv_record_info_out_fig_weight, "field 'tvRecordInfoOutFigWeight'", TextView.class);
    target.tvRecordInfoWhr = Utils.findRequiredViewAsType(source, R.id.tv_record_info_whr, "field 'tvRecordInfoWhr'", TextView.class);
    target.tvRecordInfoBodyFatNum = Utils.findRequiredViewAsType(source, R.id.tv_record_info_body_fat_num, "field 'tvRecordInfoBodyFatNum'", TextView.class);
    target.tvRecordInfoFatArea = Utils.findRequiredViewAsType(source, R.id.tv_record_info_fat_area, "field 'tvRecordInfoFatArea'", TextView.class);
    target.tvRecordInfoBodyWater = Utils.findRequiredViewAsType(source, R.id.tv_record_info_body_water, "field 'tvRecordInfoBodyWater'", TextView.class);
    // The remaining groups each pair one group-prefixed view with one or two info-prefixed views.
    // A new view here needs both a lookup line and a matching null line in unbind.
    target.tvRecordGroupArteriosclerosis = Utils.findRequiredViewAsType(source, R.id.tv_record_group_arteriosclerosis, "field 'tvRecordGroupArteriosclerosis'", TextView.class);
    target.tvRecordInfoArteriosclerosis = Utils.findRequiredViewAsType(source, R.id.tv_record_info_arteriosclerosis, "field 'tvRecordInfoArteriosclerosis'", TextView.class);
    target.tvRecordGroupLungFun = Utils.findRequiredViewAsType(source, R.id.tv_record_group_lung_fun, "field 'tvRecordGroupLungFun'", TextView.class);
    target.tvRecordInfoLungFun = Utils.findRequiredViewAsType(source, R.id.tv_record_info_lung_fun, "field 'tvRecordInfoLungFun'", TextView.class);
    target.tvRecordGroupCdoctor = Utils.findRequiredViewAsType(source, R.id.tv_record_group_cdoctor, "field 'tvRecordGroupCdoctor'", TextView.class);
    target.tvRecordInfoCdoctor = Utils.findRequiredViewAsType(source, R.id.tv_record_info_cdoctor, "field 'tvRecordInfoCdoctor'", TextView.class);
    target.tvRecordGroupEVision = Utils.findRequiredViewAsType(source, R.id.tv_record_group_e_vision, "field 'tvRecordGroupEVision'", TextView.class);
    target.tvRecordInfoLeftEye = Utils.findRequiredViewAsType(source, R.id.tv_record_info_left_eye, "field 'tvRecordInfoLeftEye'", TextView.class);
    target.tvRecordInfoRightEye = Utils.findRequiredViewAsType(source, R.id.tv_record_info_right_eye, "field 'tvRecordInfoRightEye'", TextView.class);
    target.tvRecordGroupMentalStress = Utils.findRequiredViewAsType(source, R.id.tv_record_group_mental_stress, "field 'tvRecordGroupMentalStress'", TextView.class);
    target.tvRecordInfoMentalStress = Utils.findRequiredViewAsType(source, R.id.tv_record_info_mental_stress, "field 'tvRecordInfoMentalStress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthRecordActivity target = this.target;
    // Rejects a second call: after the first one, target is null and this throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is cleared here. A field left out would keep its view
    // reachable from the activity.
    target.ivRecordImg = null;
    target.tvRecordHeight = null;
    target.tvRecordPulse = null;
    target.tvRecordWeight = null;
    target.tvRecordSystolic = null;
    target.tvRecordBmi = null;
    target.tvRecordDiastolic = null;
    target.tvRecordAssessment = null;
    target.tvRecordGroupBloodPressure = null;
    target.tvRecordInfoSystolic = null;
    target.tvRecordInfoDiastolic = null;
    target.tvRecordInfoPulse = null;
    target.tvRecordGroupBloodGlucose = null;
    target.tvRecordInfoEmptyBloodGlucose = null;
    target.tvRecordGroupBmd = null;
    target.tvRecordInfoOsteoporosisIndex = null;
    target.tvRecordInfoZValue = null;
    target.tvRecordInfoAdultsScale = null;
    target.tvRecordInfoAgeScale = null;
    target.tvRecordInfoSpeed = null;
    target.tvRecordInfoTValue = null;
    target.tvRecordGroupBodyElement = null;
    target.tvRecordInfoStandardWeight = null;
    target.tvRecordInfoProtein = null;
    target.tvRecordInfoWeightValue = null;
    target.tvRecordInfoMuscleNum = null;
    target.tvRecordInfoBodyAge = null;
    target.tvRecordInfoInorganicSalt = null;
    target.tvRecordInfoOutFigWeight = null;
    target.tvRecordInfoWhr = null;
    target.tvRecordInfoBodyFatNum = null;
    target.tvRecordInfoFatArea = null;
    target.tvRecordInfoBodyWater = null;
    target.tvRecordGroupArteriosclerosis = null;
    target.tvRecordInfoArteriosclerosis = null;
    target.tvRecordGroupLungFun = null;
    target.tvRecordInfoLungFun = null;
    target.tvRecordGroupCdoctor = null;
    target.tvRecordInfoCdoctor = null;
    target.tvRecordGroupEVision = null;
    target.tvRecordInfoLeftEye = null;
    target.tvRecordInfoRightEye = null;
    target.tvRecordGroupMentalStress = null;
    target.tvRecordInfoMentalStress = null;
  }
}
