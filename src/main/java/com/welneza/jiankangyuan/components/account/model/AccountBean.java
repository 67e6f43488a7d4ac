/*
 * Models a stored collection account record, cloud class BASE_Account, as a LeanCloud AVObject
 * subclass. Every getter and setter reads or writes the object's own key-value data under a key
 * equal to the property name, so the private fields declared beside them never supply a value.
 * Enum properties are stored as integer codes and mapped back through codeOf, while the customer,
 * creator and last editor are read as typed objects. Getters that could throw catch the exception,
 * print it and return null, so callers must handle null rather than an exception.
 */
package com.welneza.jiankangyuan.components.account.model;

import android.os.Parcel;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.welneza.jiankangyuan.components.customer.model.CustomerBean;

/**
 * 实体类, 收款帐号信息
 */
@AVClassName("BASE_Account")
public class AccountBean extends AVObject {

    /**
     * Public no-argument constructor, so the SDK can create instances of this registered subclass.
     */
    public AccountBean() {
        super();
    }

    /**
     * Rebuilds the object from an Android Parcel through the AVObject constructor.
     */
    public AccountBean(Parcel parcel) {
        super(parcel);
    }


    /**
     * 记录名称
     */
    private String name;

    public String getName() {
        return this.getString("name");
    }

    public void setName(String name) {
        this.put("name", name);
    }


    /**
     * 编码
     */
    private String code;

    public String getCode() {
        return this.getString("code");
    }

    public void setCode(String code) {
        this.put("code", code);
    }


    /**
     * 状态
     */
    private StateEnum state;

    /**
     * Reads the integer under "state" and maps it with this package's StateEnum.codeOf: 1 gives
     * draft, 2 gives enabled, and any other code, such as 3, gives null. An exception from getInt
     * or codeOf is printed and also turns into null.
     */
    public StateEnum getstate() {
        StateEnum result;
        try {
            result = StateEnum.codeOf(this
                    .getInt("state"));
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Stores only the enum's integer code, so the getter can map it back. Passing null throws a
     * NullPointerException at getValue.
     */
    public void setstate(StateEnum state) {
        this.put("state", state.getValue());
    }

    /**
     * 所属项目
     */
    private String prj;

    public String getPrj() {
        return this.getString("prj");
    }

    public void setPrj(String prj) {
        this.put("prj", prj);
    }


    /**
     * 客户
     */
    private CustomerBean Customer;

    /**
     * Asks the SDK for the "Customer" entry as a CustomerBean. Any exception is printed and yields
     * null.
     */
    public CustomerBean getCustomer() {
        CustomerBean result;
        try {
            result = this.getAVObject("Customer", CustomerBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Writes only the "Customer" key. Customer_name, Customer_code and customer_cardno are
     * separate keys that this setter does not fill, so callers must set them when they are wanted.
     */
    public void setCustomer(CustomerBean Customer) {
        this.put("Customer", Customer);
    }

    /**
     * 客户-名称
     */
    private String Customer_name;

    public String getCustomer_name() {
        return this.getString("Customer_name");
    }

    public void setCustomer_name(String Customer_name) {
        this.put("Customer_name", Customer_name);
    }


    /**
     * 客户-编码
     */
    private String Customer_code;

    public String getCustomer_code() {
        return this.getString("Customer_code");
    }

    public void setCustomer_code(String Customer_code) {
        this.put("Customer_code", Customer_code);
    }

    /**
     * 客户-身份证
     */
    private String customer_cardno;

    public String getCustomer_cardno() {
        return this.getString("customer_cardno");
    }

    public void setCustomer_cardno(String customer_cardno) {
        this.put("customer_cardno", customer_cardno);
    }

    /**
     * 卡号
     */
    private String accountno;

    public String getAccountno() {
        return this.getString("accountno");
    }

    public void setAccountno(String accountno) {
        this.put("accountno", accountno);
    }


    /**
     * 帐号类别
     */
    private AccountTypeEnum type;

    /**
     * Same mapping as getstate, applied to the "type" key: a stored 4 gives education, a stored 0
     * or 9 gives null, and exceptions are printed and become null.
     */
    public AccountTypeEnum getType() {
        AccountTypeEnum result;
        try {
            result = AccountTypeEnum.codeOf(this
                    .getInt("type"));
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public void setType(AccountTypeEnum type) {
        this.put("type", type.getValue());
    }

    /**
     * 持卡人类型
     */
    private AccountOwnerTypeEnum ownertype;

    /**
     * Maps the "ownertype" integer through AccountOwnerTypeEnum.codeOf. For example, 2 gives
     * onlineproduct and an unmatched code gives null.
     */
    public AccountOwnerTypeEnum getOwnertype() {

        AccountOwnerTypeEnum result;
        try {
            result = AccountOwnerTypeEnum.codeOf(this
                    .getInt("ownertype"));
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public void setOwnertype(AccountOwnerTypeEnum ownertype) {
        this.put("ownertype", ownertype.getValue());
    }


    /**
     * 创建者
     */
    private AVUser createdby;

    /**
     * Reads the "createdby" entry as an AVUser, and getUpdatedby does the same for "updatedby". In
     * both, exceptions are printed and null is returned.
     */
    public AVUser getCreatedby() {
        AVUser result;
        try {
            result = this.getAVUser("createdby", AVUser.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Stores the user under "createdby" without touching createdby_code or createdby_name, which
     * are kept as separate string keys.
     */
    public void setCreatedby(AVUser createdby) {
        this.put("createdby", createdby);
    }


    /**
     * 创建者-帐号
     */
    private String createdby_code;

    public String getCreatedby_code() {
        return this.getString("createdby_code");
    }

    public void setCreatedby_code(String createdby_code) {
        this.put("createdby_code", createdby_code);
    }


    /**
     * 创建者-名称
     */
    private String createdby_name;

    public String getCreatedby_name() {
        return this.getString("createdby_name");
    }

    public void setCreatedby_name(String createdby_name) {
        this.put("createdby_name", createdby_name);
    }


    /**
     * 最近修改者
     */
    private AVUser updatedby;

    public AVUser getUpdatedby() {
        AVUser result;
        try {
            result = this.getAVUser("updatedby", AVUser.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public void setUpdatedby(AVUser updatedby) {
        this.put("updatedby", updatedby);
    }

    /**
     * 最近修改者-名称
     */
    private String updatedby_name;

    public String getUpdatedby_name() {
        return this.getString("updatedby_name");
    }

    public void setUpdatedby_name(String updatedby_name) {
        this.put("updatedby_name", updatedby_name);
    }


    /**
     * 最近修改者-编码
     */
    private String updatedby_code;

    public String getUpdatedby_code() {
        return this.getString("updatedby_code");
    }

    public void setUpdatedby_code(String updatedby_code) {
        this.put("updatedby_code", updatedby_code);
    }
}
