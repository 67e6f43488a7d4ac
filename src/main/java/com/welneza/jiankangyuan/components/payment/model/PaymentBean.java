/*
 * Payment transaction record stored as an AVObject, read and written by key in the same way as the
 * customer record. It points back to the document that caused it through an entity kind, that
 * entity's key, and two operation names for success and failure, all kept as plain text. State
 * decodes through this package's own StateEnum, whose codes differ from the customer one, and type
 * records the direction of the money. Decoding getters print any exception and return null.
 */
package com.welneza.jiankangyuan.components.payment.model;

import android.os.Parcel;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

/**
 * 支付流水
 */

@AVClassName("BASE_Payment")
public class PaymentBean extends AVObject {
    public PaymentBean(){}

    /**
     * Restores a payment from an Android Parcel through AVObject's Parcel constructor.
     */
    public PaymentBean(Parcel in) {
        super(in);
    }

    /**
     * 外部订单编号
     */
    private String orderno;
    public String getOrderno () { return getString("orderno"); }
    public void setOrderno (String orderno) { this.put("orderno", orderno); }

    /**
     * 状态
     */
    private StateEnum state;
    /**
     * Maps the stored code through the payment StateEnum, so 4 is closed (success) and 5 is
     * cancelled (failure). An unknown code or a read error returns null.
     */
    public StateEnum getstate() {
        StateEnum result;
        try {
            result = StateEnum.codeOf(getInt("state"));
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
    /**
     * Stores the integer only. A null argument throws NullPointerException.
     */
    public void setstate(StateEnum state) { this.put("state", state.getValue()); }

    /**
     * 项目
     */
    private String prj;
    public String getPrj() { return getString("prj"); }
    public void setPrj(String prj) { this.put("prj", prj); }

    /**
     * 源单据语义，合同、报名等
     */
    private String sourceEntity;
    /**
     * Stored as free text, so nothing here checks that it names a real entity kind.
     */
    public String getSourceEntity() { return getString("sourceEntity"); }
    public void setSourceEntity(String sourceEntity) { this.put("sourceEntity", sourceEntity); }

    /**
     * 源单据，主键
     */
    private String sourceEntityID;
    public String getSourceEntityID() { return getString("sourceEntityID"); }
    public void setSourceEntityID(String sourceEntityID) { this.put("sourceEntityID", sourceEntityID); }

    /**
     * 成功更新源记录的调用方法
     */
    private String sourceEntitySuccessedOperation;
    /**
     * Returns the operation name as stored text. This bean never runs it.
     */
    public String getSourceEntitySuccessedOperation() { return getString("sourceEntitySuccessedOperation"); }
    public void setSourceEntitySuccessedOperation(String sourceEntitySuccessedOperation) {
        this.put("sourceEntitySuccessedOperation", sourceEntitySuccessedOperation); }

    /**
     * 失败更新源记录的调用方法
     */
    private String sourceEntityErrorOperation;
    public String getSourceEntityErrorOperation() { return getString("sourceEntityErrorOperation"); }
    public void setSourceEntityErrorOperation(String sourceEntityErrorOperation) {
        this.put("sourceEntityErrorOperation", sourceEntityErrorOperation); }

    /**
     * 资金流向
     */
    private PaymentTypeEnum type;
    public PaymentTypeEnum getType() {
        PaymentTypeEnum result;
        try {
            // Decodes direction: 1 is receipt, 2 is payment, 3 is internal transfer. Other codes
            // or errors give null.
            result = PaymentTypeEnum.codeOf(getInt("type"));
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
    /**
     * Saves the code only, so internalpay is stored as 3. Null throws NullPointerException.
     */
    public void setType(PaymentTypeEnum type) { this.put("type", type.getValue()); }

    /**
     * 创建人
     */
    private AVUser createdby;
    public AVUser getCreatedby() {
        AVUser result;
        try {
            // Creator pointer typed as AVUser. A failure prints and returns null.
            result = getAVUser("createdby", AVUser.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
    /**
     * The creator code and name snapshots are not set by this call and must be written separately
     * to match.
     */
    public void setCreatedby(AVUser createdby) { this.put("createdby", createdby); }

    /**
     * 创建人，编号，快照
     */
    private String createdby_code;
    public String getCreatedby_code() { return getString("createdby_code"); }
    public void setCreatedby_code(String createdby_code) { this.put("createdby_code", createdby_code); }

    /**
     * 创建人，名称，快照
     */
    private String createdby_name;
    public String getCreatedby_name() { return getString("createdby_name"); }
    public void setCreatedby_name(String createdby_name) { this.put("createdby_name", createdby_name); }

    /**
     * 更新人
     */
    private AVUser updatedby;
    public AVUser getUpdatedby() {
        AVUser result;
        try {
            // Updater pointer, resolved and guarded like getCreatedby.
            result = getAVUser("updatedby", AVUser.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
    /**
     * updatedby_code and updatedby_name need their own setter calls to stay in step with this
     * pointer.
     */
    public void setUpdatedby(AVUser updatedby) { this.put("updatedby", updatedby); }

    /**
     * 更新人，编号，快照
     */
    private String updatedby_code;
    public String getUpdatedby_code() { return getString("updatedby_code"); }
    public void setUpdatedby_code(String updatedby_code) { this.put("updatedby_code", updatedby_code); }

    /**
     * 更新人，名称，快照
     */
    private String updatedby_name;
    public String getUpdatedby_name() { return getString("updatedby_name"); }
    public void setUpdatedby_name(String updatedby_name) { this.put("updatedby_name", updatedby_name); }
}
