/*
 * Wraps a record of the BASE_Transfer class as an AVObject, with each getter and setter reading or
 * writing one named key of the object's data. State and type are stored as their int codes and
 * turned back into enums through codeOf. Linked accounts, the payment order and the creating and
 * updating users are stored as object references, with separate name, code or order-number strings
 * kept beside them and set by their own setters. Getters for enums and references catch any
 * exception, print it and return null, so callers must treat null as absent, unknown or
 * unreadable.
 */
package com.welneza.jiankangyuan.components.transfer.model;

import android.os.Parcel;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.welneza.jiankangyuan.components.account.model.AccountBean;
import com.welneza.jiankangyuan.components.payment.model.PaymentBean;

/**
 * Binds this subclass to the BASE_Transfer server class; every key string used below must match a
 * column name of that class.
 */
@AVClassName("BASE_Transfer")
public class TransferBean extends AVObject {
    private AVUser createdby;
    private String createdby_code;
    private String createdby_name;
    private AccountBean fromaccount;
    private String fromaccount_code;
    private String fromaccount_name;
    private String orderno;
    private PaymentBean paymentOrder;
    private String paymentOrder_orderno;
    private String payobj;
    private String prj;
    private StateEnum state;
    private AccountBean toaccount;
    private String toaccount_code;
    private String toaccount_name;
    private TransferTypeEnum type;
    private AVUser updatedby;
    private String updatedby_code;
    private String updatedby_name;

    /**
     * Rebuilds the object from a Parcel through the superclass, so it can be passed between
     * Android components.
     */
    public TransferBean(Parcel in) {
        super(in);
    }

    /**
     * The SDK creates subclass instances through this no-argument constructor.
     */
    public TransferBean() {
    }

    //订单号
    public String getOrderno() {
        return getString("orderno");
    }

    public void setOrderno(String orderno) {
        put("orderno", orderno);
    }

    //状态
    public StateEnum getstate() {
        try {
            // A stored code that StateEnum does not define turns into null through codeOf, the
            // same result a failed read gives.
            return StateEnum.codeOf(getInt("state"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setstate(StateEnum state) {
        // Calls getValue on the argument, so passing null throws a NullPointerException instead of
        // clearing the key.
        put("state", state.getValue());
    }

    //项目分区
    public String getPrj() {
        return getString("prj");
    }

    public void setPrj(String prj) {
        put("prj", prj);
    }

    // Account
    //顾客
    public AccountBean getFromaccount() {
        try {
            // Reads the reference as an AccountBean; any exception is printed and ends in null.
            return getAVObject("fromaccount", AccountBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setFromaccount(AccountBean fromaccount) {
        // Stores only the reference; fromaccount_name and fromaccount_code are separate keys that
        // this setter leaves unchanged.
        put("fromaccount", fromaccount);
    }

    //账户名称
    public String getFromaccount_name() {
        return getString("fromaccount_name");
    }

    public void setFromaccount_name(String fromaccount_name) {
        put("fromaccount_name", fromaccount_name);
    }

    //手机号
    public String getFromaccount_code() {
        return getString("fromaccount_code");
    }

    public void setFromaccount_code(String fromaccount_code) {
        put("fromaccount_code", fromaccount_code);
    }

    // Account
    //服务者
    public AccountBean getToaccount() {
        try {
            return getAVObject("toaccount", AccountBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setToaccount(AccountBean toaccount) {
        // As with the sender, toaccount_code and toaccount_name must be set on their own to stay
        // in step with this reference.
        put("toaccount", toaccount);
    }

    //服务者的手机号
    public String getToaccount_code() {
        return getString("toaccount_code");
    }

    public void setToaccount_code(String toaccount_code) {
        put("toaccount_code", toaccount_code);
    }

    //服务者账户名称
    public String getToaccount_name() {
        return getString("toaccount_name");
    }

    public void setToaccount_name(String toaccount_name) {
        put("toaccount_name", toaccount_name);
    }

    //Payment
    //支付单
    public PaymentBean getPaymentOrder() {
        try {
            // Returns the linked payment as a PaymentBean, or null after printing any exception.
            return getAVObject("paymentOrder", PaymentBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setPaymentOrder(PaymentBean paymentOrder) {
        // paymentOrder_orderno is not derived from this reference and has to be written with its
        // own setter.
        put("paymentOrder", paymentOrder);
    }

    //Payment - orderNo
    public String getPaymentOrder_orderno() {
        return getString("paymentOrder_orderno");
    }

    public void setPaymentOrder_orderno(String paymentOrder_orderno) {
        put("paymentOrder_orderno", paymentOrder_orderno);
    }

    //类型
    public TransferTypeEnum getType() {
        try {
            // Same pattern as getstate: the int code goes through TransferTypeEnum.codeOf, and an
            // undefined code or a failed read gives null.
            return TransferTypeEnum.codeOf(getInt("type"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setType(TransferTypeEnum type) {
        // A null type throws here because getValue is called on it.
        put("type", type.getValue());
    }

    //对象
    public String getPayobj() {
        return getString("payobj");
    }

    public void setPayobj(String payobj) {
        put("payobj", payobj);
    }

    //System:
    public AVUser getCreatedby() {
        try {
            // Reads the createdby reference as an AVUser; createdby_name and createdby_code are
            // stored separately.
            return getAVUser("createdby",AVUser.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setCreatedby(AVUser createdby) {
        put("createdby", createdby);
    }

    public String getCreatedby_name() {
        return getString("createdby_name");
    }

    public void setCreatedby_name(String createdby_name) {
        put("createdby_name", createdby_name);
    }

    public String getCreatedby_code() {
        return getString("createdby_code");
    }

    public void setCreatedby_code(String createdby_code) {
        put("createdby_code", createdby_code);
    }

    public AVUser getUpdatedby() {
        try {
            // Same handling as getCreatedby: any exception is printed and null is returned.
            return getAVUser("updatedby",AVUser.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setUpdatedby(AVUser updatedby) {
        put("updatedby", updatedby);
    }

    public String getUpdatedby_name() {
        return getString("updatedby_name");
    }

    public void setUpdatedby_name(String updatedby_name) {
        put("updatedby_name", updatedby_name);
    }

    public String getUpdatedby_code() {
        return getString("updatedby_code");
    }

    public void setUpdatedby_code(String updatedby_code) {
        // A plain string put, like the other name and code setters; nothing here ties it to the
        // user set through setUpdatedby.
        put("updatedby_code", updatedby_code);
    }
}
