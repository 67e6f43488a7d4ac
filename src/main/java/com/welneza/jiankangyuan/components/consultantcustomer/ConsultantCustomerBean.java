/*
 * Maps one stored record of the GJ_Consultant_Customer class, linking a consultant and a customer
 * with a set of health measurements, normal or abnormal flags and audit user data. Each accessor
 * pair reads and writes one string key in the base AVObject's data through get and put. The getter
 * and the setter for a value must use the same key literal, and that key must match the stored
 * column name. Values set here stay on this object until the object is saved. Pointer getters for
 * consultant, customer and user turn any lookup failure into null.
 */
package com.welneza.jiankangyuan.components.consultantcustomer;

import android.os.Parcel;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.welneza.jiankangyuan.components.consultant.ConsultantBean;
import com.welneza.jiankangyuan.components.customer.model.CustomerBean;

/**
 * Registers the class name, so query results for GJ_Consultant_Customer can come back as instances
 * of this type.
 */
@AVClassName("GJ_Consultant_Customer")
public class ConsultantCustomerBean extends AVObject {

	private Double BMI;
	private Double T;
	private Double WHR;
	private Double Z;
	private Double adultRatio;
	private Double ageRatio;
	private String arteriosclerosis;
	private Double bloodSugar;
	private Double bodyAge;
	private Double bodyWater;
	private Double bodyWeight;
	private Double bodyfatMass;
	private String chineseMedicineConstitution;
	private String consultant_code;
	private String consultant_name;
	private AVUser createdby;
	private String createdby_code;
	private String createdby_name;
	private CustomerBean customer;
	private Double diastolicPressure;
	private String doctorReview;
	private ConsultantBean gj_consultant;
	private Double height;
	private Double inorganicSalt;
	private Boolean isNormalArteriosclerosis;
	private Boolean isNormalBloodPressure;
	private Boolean isNormalBloodSugger;
	private Boolean isNormalBodyComposition;
	private Boolean isNormalBoneDensity;
	private Boolean isNormalChineseMedicine;
	private Boolean isNormalLungFunction;
	private Boolean isNormalMentalStress;
	private Boolean isNormalVision;
	private Double leftEyeVision;
	private String lungFunction;
	private String mentalStress;
	private Double muscleMass;
	private Double osteoporosisIndex;
	private Double protein;
	private Integer pulse;
	private Double removalFatWeight;
	private Double rightEyeVision;
	private Double systolicPressure;
	private Double ultrasonicSpeed;
	private AVUser updatedby;
	private String updatedby_code;
	private String updatedby_name;
	private Double visceralFatArea;
	private Double weightAdjustmentValue;


	/**
	 * A public no-argument constructor lets the SDK create instances of this registered subclass.
	 */
	public ConsultantCustomerBean() {
	}

	public ConsultantCustomerBean(Parcel in) {
		// Rebuilds the object's data from a Parcel through the base class, so an instance can be
		// passed between Android components.
		super(in);
	}


	/** 咨询师 */
	public ConsultantBean getGj_consultant() {
		// The typed pointer lookup is wrapped because it can throw. Any failure is printed and
		// falls through to the null return below.
		try {
			// "gj_consultant" is a separate key from "consultant", which getConsultant reads, so
			// the two pointers can differ or one can be empty.
			return getAVObject("gj_consultant", ConsultantBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Callers get null both when the lookup fails and when no consultant was returned, so they
		// must check before using it.
		return null;
	}

	public void setGj_consultant(ConsultantBean consultant) {
		// put only changes this object's local data. Nothing reaches the server until the object
		// is saved.
		put("gj_consultant", consultant);
	}

	/** 咨询师 */
	public ConsultantBean getConsultant() {
		try {
			// Reads the "consultant" key. It is unrelated to the "gj_consultant" pointer.
			return getAVObject("consultant", ConsultantBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public void setConsultant(ConsultantBean consultant) {
		// Writing here leaves "gj_consultant" untouched. Code that reads the other getter will not
		// see this consultant.
		put("consultant", consultant);
	}

	/** 咨询师名 */
	public String getConsultant_name() {
		// The name is a plain string stored beside the pointer. It is not read from the linked
		// consultant, so it can go stale if only the pointer is changed.
		return getString("consultant_name");
	}

	public void setConsultant_name(String consultant_name) {
		put("consultant_name", consultant_name);
	}

	/** 咨询师手机号 */
	public String getConsultant_code() {
		return getString("consultant_code");
	}
	public void setConsultant_code(String consultant_code) {
		put("consultant_code", consultant_code);
	}


	/** 顾客 */
	public CustomerBean getCustomer() {
		try {
			// Same pattern as the consultant pointer: a typed lookup that can throw and is turned
			// into null.
			return getAVObject("customer", CustomerBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public void setCustomer(CustomerBean customer) {
		put("customer", customer);
	}

	/** 身高 */
	public Double getHeight() {
		// The base getDouble returns a primitive that is boxed here, so this getter does not
		// return null even though the field type is Double.
		return getDouble("height");
	}

	public void setHeight(Double height) {
		// Height is stored exactly as given. The file applies no unit or range check.
		put("height", height);
	}

	/** 体重 */
	public Double getBodyWeight() {
		return getDouble("bodyWeight");
	}
	public void setBodyWeight(Double bodyWeight) {
		put("bodyWeight", bodyWeight);
	}

	/** BMI */
	public Double getBMI() {
		// BMI is stored, not computed. Setting height 1.70 and bodyWeight 65 leaves BMI unchanged
		// until setBMI is called.
		return getDouble("BMI");
	}
	public void setBMI(Double BMI) {
		put("BMI", BMI);
	}

	/** 脉搏 */
	public Integer getPulse() {
		// getInt's primitive result is boxed, so, like the Double getters, this one does not
		// return null.
		return getInt("pulse");
	}

	public void setPulse(Integer pulse) {
		put("pulse", pulse);
	}

	/** 收缩压 */
	public Double getSystolicPressure() {
		// Systolic and diastolic pressure use separate keys. The isNormalBloodPressure flag is set
		// on its own and is not derived from them.
		return getDouble("systolicPressure");
	}
	public void setSystolicPressure(Double systolicPressure) {
		put("systolicPressure", systolicPressure);
	}

	/** 舒张压 */
	public Double getDiastolicPressure() {
		return getDouble("diastolicPressure");
	}
	public void setDiastolicPressure(Double diastolicPressure) {
		put("diastolicPressure", diastolicPressure);
	}

	/** 血糖 */
	public Double getBloodSugar() {
		return getDouble("bloodSugar");
	}
	public void setBloodSugar(Double bloodSugar) {
		put("bloodSugar", bloodSugar);
	}

	/** 骨质疏松指数 */
	public Double getOsteoporosisIndex() {
		return getDouble("osteoporosisIndex");
	}
	public void setOsteoporosisIndex(Double osteoporosisIndex) {
		put("osteoporosisIndex", osteoporosisIndex);
	}

	/** 成人比例 */
	public Double getAdultRatio() {
		return getDouble("adultRatio");
	}
	public void setAdultRatio(Double adultRatio) {
		put("adultRatio", adultRatio);
	}

	/** 超声速 */
	public Double getUltrasonicSpeed() {
		return getDouble("ultrasonicSpeed");
	}
	public void setUltrasonicSpeed(Double ultrasonicSpeed) {
		put("ultrasonicSpeed", ultrasonicSpeed);
	}

	/** 标准差 */
	public Double getZ() {
		// Keys are case-sensitive. "Z" and "z" would be different columns, so the uppercase
		// literal must be kept.
		return getDouble("Z");
	}
	public void setZ(Double z) {
		put("Z", z);
	}

	/** 同年龄比例 */
	public Double getAgeRatio() {
		return getDouble("ageRatio");
	}

	public void setAgeRatio(Double ageRatio) {
		put("ageRatio", ageRatio);
	}

	/** T值 */
	public Double getT() {
		// Uses the single uppercase key "T". The same case rule applies as for "Z".
		return getDouble("T");
	}
	public void setT(Double t) {
		put("T", t);
	}

	/** 体重调节值 */
	public Double getWeightAdjustmentValue() {
		// Like every measurement here, this value is only stored and read back. No other value in
		// this class is recalculated from it.
		return getDouble("weightAdjustmentValue");
	}
	public void setWeightAdjustmentValue(Double weightAdjustmentValue) {
		put("weightAdjustmentValue", weightAdjustmentValue);
	}

	/** 身体年龄 */
	public Double getBodyAge() {
		return getDouble("bodyAge");
	}

	public void setBodyAge(Double bodyAge) {
		put("bodyAge", bodyAge);
	}

	/** 脱脂体重 */
	public Double getRemovalFatWeight() {
		return getDouble("removalFatWeight");
	}
	public void setRemovalFatWeight(Double removalFatWeight) {
		put("removalFatWeight", removalFatWeight);
	}

	/** 体脂肪量 */
	public Double getBodyfatMass() {
		return getDouble("bodyfatMass");
	}
	public void setBodyfatMass(Double bodyfatMass) {
		put("bodyfatMass", bodyfatMass);
	}

	/** 身体的总水量 */
	public Double getBodyWater() {
		return getDouble("bodyWater");
	}

	public void setBodyWater(Double bodyWater) {
		put("bodyWater", bodyWater);
	}

	/** 蛋白质 */
	public Double getProtein() {
		return getDouble("protein");
	}

	public void setProtein(Double protein) {
		put("protein", protein);
	}

	/** 肌肉量 */
	public Double getMuscleMass() {
		return getDouble("muscleMass");
	}

	public void setMuscleMass(Double muscleMass) {
		put("muscleMass", muscleMass);
	}

	/** 无机盐 */
	public Double getInorganicSalt() {
		return getDouble("inorganicSalt");
	}

	public void setInorganicSalt(Double inorganicSalt) {
		put("inorganicSalt", inorganicSalt);
	}

	/** 腰臀比 */
	public Double getWHR() {
		// Uses the uppercase key "WHR", which must match the stored column exactly.
		return getDouble("WHR");
	}
	public void setWHR(Double WHR) {
		put("WHR", WHR);
	}

	/** 内脏脂肪面积 */
	public Double getVisceralFatArea() {
		return getDouble("visceralFatArea");
	}

	public void setVisceralFatArea(Double visceralFatArea) {
		put("visceralFatArea", visceralFatArea);
	}

	/** 动脉硬化 */
	public String getArteriosclerosis() {

		// Arteriosclerosis is kept as text, unlike the numeric measurements. Its normal or
		// abnormal state is held separately under isNormalArteriosclerosis.
		return getString("arteriosclerosis");
	}

	public void setArteriosclerosis(String arteriosclerosis) {
		put("arteriosclerosis", arteriosclerosis);
	}

	/** 肺功能 */
	public String getLungFunction() {
		return getString("lungFunction");
	}

	public void setLungFunction(String lungFunction) {
		put("lungFunction", lungFunction);
	}

	/** 中医体质 */
	public String getChineseMedicineConstitution() {
		// Stored as free text. Its normal flag is set through setNormalChineseMedicine.
		return getString("chineseMedicineConstitution");
	}

	public void setChineseMedicineConstitution(String chineseMedicineConstitution) {
		put("chineseMedicineConstitution", chineseMedicineConstitution);
	}

	/** 视力-左 */
	public Double getLeftEyeVision() {
		// Left and right vision use two keys. isNormalVision is a single flag that covers both.
		return getDouble("leftEyeVision");
	}

	public void setLeftEyeVision(Double leftEyeVision) {
		put("leftEyeVision", leftEyeVision);
	}

	/** 视力-右 */
	public Double getRightEyeVision() {
		return getDouble("rightEyeVision");
	}

	public void setRightEyeVision(Double rightEyeVision) {
		put("rightEyeVision", rightEyeVision);
	}

	/** 心理压力 */
	public String getMentalStress() {
		return getString("mentalStress");
	}

	public void setMentalStress(String mentalStress) {
		put("mentalStress", mentalStress);
	}

	/** 医师评语 */
	public String getDoctorReview() {
		// Free text with no length or null check in this class.
		return getString("doctorReview");
	}

	public void setDoctorReview(String doctorReview) {
		put("doctorReview", doctorReview);
	}

	/** 创建人 */
	public AVUser getCreatedby() {
		try {
			// User pointers are read with getAVUser, typed as AVUser, inside the same
			// catch-to-null pattern.
			return getAVUser("createdby", AVUser.class);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// A null result here means either no creator or a failed lookup.
		return null;
	}

	public void setCreatedby(AVUser createdby) {
		// Setting the creator pointer does not fill createdby_name or createdby_code. Callers set
		// those keys separately to keep them consistent.
		put("createdby", createdby);
	}

	/** 创建人名 */
	public String getCreatedby_name() {
		return getString("createdby_name");
	}

	public void setCreatedby_name(String username) {
		// The parameter is named username, but the value is written under "createdby_name".
		put("createdby_name", username);
	}

	/** 创建人手机号 */
	public String getCreatedby_code() {
		return getString("createdby_code");
	}

	public void setCreatedby_code(String usercode) {
		// The code string is independent of the createdby pointer and is not checked against it.
		put("createdby_code", usercode);
	}

	/** 修改人 */
	public AVUser getUpdatedby() {
		try {
			// Same typed user lookup as getCreatedby, with its own null fallback.
			return getAVUser("updatedby", AVUser.class);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public void setUpdatedby(AVUser updatedby) {
		// As with the creator, the updatedby_name and updatedby_code keys must be written
		// separately.
		put("updatedby", updatedby);
	}

	/** 修改人名 */
	public String getUpdatedby_name() {
		return getString("updatedby_name");
	}

	public void setUpdatedby_name(String username) {
		put("updatedby_name", username);
	}

	/** 修改人手机号 */
	public String getUpdatedby_code() {
		return getString("updatedby_code");
	}

	public void setUpdatedby_code(String usercode) {
		put("updatedby_code", usercode);
	}

	//血压是否正常
	public Boolean getNormalBloodPressure() {
		// The stored key keeps the "is" prefix that the method name drops. getBoolean's primitive
		// result is boxed, so this getter does not return null.
		return getBoolean("isNormalBloodPressure");
	}

	public void setNormalBloodPressure(Boolean isNormal) {
		put("isNormalBloodPressure", isNormal);
	}

	//血糖是否正常
	public Boolean getNormalBloodSugger() {
		// The key literal "isNormalBloodSugger" must stay spelled exactly as stored, or reads and
		// writes go to a different column.
		return getBoolean("isNormalBloodSugger");
	}

	public void setNormalBloodSugger(Boolean isNormal) {
		put("isNormalBloodSugger", isNormal);
	}

	//骨密度是否正常
	public Boolean getNormalBoneDensity() {
		// Each isNormal flag is written only by its own setter. Nothing in this class derives a
		// flag from the measurements.
		return getBoolean("isNormalBoneDensity");
	}

	public void setNormalBoneDensity(Boolean isNormal) {
		put("isNormalBoneDensity", isNormal);
	}

	//身体成分是否正常
	public Boolean getNormalBodyComposition() {
		return getBoolean("isNormalBodyComposition");
	}

	public void setNormalBodyComposition(Boolean isNormal) {
		put("isNormalBodyComposition", isNormal);
	}

	//动脉是否正常
	public Boolean getNormalArteriosclerosis() {
		return getBoolean("isNormalArteriosclerosis");
	}

	public void setNormalArteriosclerosis(Boolean isNormal) {
		put("isNormalArteriosclerosis", isNormal);
	}

	//肺功能是否正常
	public Boolean getNormalLungFunction() {
		return getBoolean("isNormalLungFunction");
	}

	public void setNormalLungFunction(Boolean isNormal) {
		put("isNormalLungFunction", isNormal);
	}

	//中医是否正常
	public Boolean getNormalChineseMedicine() {
		return getBoolean("isNormalChineseMedicine");
	}

	public void setNormalChineseMedicine(Boolean isNormal) {
		put("isNormalChineseMedicine", isNormal);
	}

	//视力是否正常
	public Boolean getNormalVision() {
		// One flag covers both eyes, while the readings are stored under two keys.
		return getBoolean("isNormalVision");
	}

	public void setNormalVision(Boolean isNormal) {
		put("isNormalVision", isNormal);
	}

	//心理压力是否正常
	public Boolean getNormalMentalStress() {
		return getBoolean("isNormalMentalStress");
	}

	public void setNormalMentalStress(Boolean isNormal) {
		// Same staged put as every setter. The flag persists only when the object is saved.
		put("isNormalMentalStress", isNormal);
	}
}
