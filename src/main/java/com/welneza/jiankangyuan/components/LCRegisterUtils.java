/*
 * Registers each cloud-storage model class with the LeanCloud SDK, so the SDK can map each cloud
 * class named in a bean's @AVClassName annotation to that Java subclass. The single static method
 * keeps no state. It has to run before code such as AccountBean.getCustomer or
 * AddressBean.getRegion asks the SDK for a typed subclass instead of a plain AVObject.
 */
package com.welneza.jiankangyuan.components;

import com.avos.avoscloud.AVObject;
import com.welneza.jiankangyuan.components.account.model.AccountBean;
import com.welneza.jiankangyuan.components.address.model.AddressBean;
import com.welneza.jiankangyuan.components.article.model.ArticleBean;
import com.welneza.jiankangyuan.components.category.model.CategoryBean;
import com.welneza.jiankangyuan.components.consultant.ConsultantBean;
import com.welneza.jiankangyuan.components.consultantcustomer.ConsultantCustomerBean;
import com.welneza.jiankangyuan.components.customer.model.CustomerBean;
import com.welneza.jiankangyuan.components.payment.model.PaymentBean;
import com.welneza.jiankangyuan.components.region.model.RegionBean;
import com.welneza.jiankangyuan.components.setting.model.SettingBean;
import com.welneza.jiankangyuan.components.sharelog.model.SharelogBean;
import com.welneza.jiankangyuan.components.transfer.model.TransferBean;
import com.welneza.jiankangyuan.uimodule.ECItemBean;
import com.welneza.jiankangyuan.uimodule.OrderBean;
import com.welneza.jiankangyuan.uimodule.UIItemBean;
import com.welneza.jiankangyuan.uimodule.UITagBean;

/**
 * 云存储对象注册Bean 工具类
 */
public class LCRegisterUtils {
    /**
     * A new AVObject subclass is registered only if a line for it is added here. The list covers
     * the account and address beans in this package tree as well as the other imported beans.
     */
    public static void register() {
        AVObject.registerSubclass(AccountBean.class);
        AVObject.registerSubclass(AddressBean.class);
        AVObject.registerSubclass(ArticleBean.class);
        AVObject.registerSubclass(CategoryBean.class);
        AVObject.registerSubclass(CustomerBean.class);
        AVObject.registerSubclass(PaymentBean.class);
        AVObject.registerSubclass(RegionBean.class);
        AVObject.registerSubclass(SettingBean.class);
        AVObject.registerSubclass(SharelogBean.class);
        AVObject.registerSubclass(TransferBean.class);
        AVObject.registerSubclass(UIItemBean.class);
        AVObject.registerSubclass(ECItemBean.class);
        AVObject.registerSubclass(OrderBean.class);
        AVObject.registerSubclass(ConsultantCustomerBean.class);
        AVObject.registerSubclass(UITagBean.class);
        AVObject.registerSubclass(ConsultantBean.class);
    }
}
