package com.alvedex.sales.net;

/**http请求地址
 *
 */
public class RequestUrl {

    //开发版
    public static final String test ="https://sales-test.example/api";
    //正式版
    public static final String online ="https://sales.example/api";


    //登录请求地址
    public static final String POST_DO_LOGIN="/doLogin.json";

    //获取QInToken请求地址
    public static final String GET_QI_NIU_TOKEN="/sys/qiniuToken.json";

    //七牛图片地址
    public static final String QINIU_HOST = "http://img.example/";

    //车品牌列表
    public static final String GET_LIST_CAR_BRAND="/cus/car/listCarBrand.json";

    //订单列表
    public static final String GET_LIST_CAR_ORDER="/order/car/listCarOrder.json";

    //取消订单
    public static final String POST_CANCEL_CAR_ORDER="/order/car/cancelCarOrder.json";

    //创建车订单
    public static final String POST_CREATE_CAR_ORDER="/order/car/createCarOrder.json";

    //查询订单详情
    public static final String GET_CAR_ORDER_DETAILS="/order/car/getCarOrder.json";

    //获取车订单报价单
    public static final String GET_CAR_ORDER_ESTIMATE="/order/car/getCarOrderEstimate.json";

    //销售编辑报价单
    public static final String POST_CAR_ORDER_ESTIMATE="/order/car/addCarOrderEstimate02.json";

    //根据手机号码查询姓名
    public static final String GET_CUSTOMER_NAME_BY_PHONE="/cus/getCustomerNameByPhone.json";

    //添加客户
    public static final String POST_ADD_CUSTOMER="/cus/addCustomer.json";

    //订单车辆合律关闭
    public static final String POST_LEGAL_CLOSE="/order/car/legalClose.json";

    //新建订单：根据ID获取车源详情
    public static final String GET_CAR_SOURCE_BY_ID="/erp/car/getCarSourceById.json";

    //车列表：获取所有车源
    public static final String GET_LIST_CAR_SOURCE="/erp/car/listCarSource.json";

    //获取当前系统版本号
    public static final String GET_VERSION="/sys/getVersion.json";

    //提交车源问题
    public static final String POST_REPORT_ERROR="/erp/car/reportError.json";

    //获取品牌列表
    public static final String GET_CAR_BRAND="/erp/car/listCarBrand.json";

    //获取收款方列表
    public static final String GET_LIST_PAYEE="/oa/payment/listPayee.json";

    //订单详情：获取利润
    public static final String GET_CAR_ORDER_PROFIT="/order/car/getCarOrderProfit.json";

    //	车交付完成
    public static final String POST_CUS_HANDOVER_DONE="/order/car/cusHandoverDone.json";

    //上传车订单车辆相关图片
    public static final String POST_CAR_ORDER_RECEIPT_IMAGE="/order/car/addCarOrderReceiptImage.json";

    //获取订单图片信息
    public static final String GET_LIST_CAR_ORDER_RECEIPT_IMAGE="/order/car/listCarOrderReceiptImage.json";

    //	上传车订单其他相关图片
    public static final String POST_OTHER_RECEIPT_IMAGE="/order/car/addCarOrderOtherReceiptImage.json";

    //获取车订单其他相关图片
    public static final String GET_OTHER_RECEIPT_IMAGE="/order/car/listCarOrderOtherReceiptImage.json";

    //	购车完成
    public static final String POST_PURCHASE_DONE="/order/car/purchaseDone.json";


    //	OA通用审批流模块：根据id获取审批流信息（图片、水单详情使用）
    public static final String GET_OA_STREAM_BY_ID="/oa/stream/getOaStreamById.json";


    //	OA通用审批流模块：新增付款订单
    public static final String POST_CREATE_PAYMENT_ORDER="/oa/payment/createPaymentOrder.json";
    //	OA通用审批流模块：付款方付款账户信息
    public static final String GET_LIST_PAYMENT_ORDER_ITEM_BY_ORDER_NO="/oa/payment/listPaymentOrderItemByOrderNo.json";
    //	OA通用审批流模块：审批流付款订单作废
    public static final String POST_CANCEL_PAYMENT_ORDER="/oa/payment/cancelPaymentOrder.json";

    //	OA通用审批流模块：更新购车VIN
    public static final String POST_UPDATE_CAR_ORDER_VIN="/order/car/updateCarOrderVin.json";

    //	OA通用审批流模块：更新车订单备注
    public static final String POST_UPDATE_CAR_ORDER_NOTE="/order/car/updateCarOrderNote.json";


    //审批流添加购车外部图片
    public static final String POST_CAR_ORDER_CREDIT_IMAGE="/order/car/addCarOrderCreditImage.json";

    //	获取购车外部图片列表
    public static final String GET_LIST_CAR_ORDER_CREDIT_IMAGE="/order/car/listCarOrderCreditImage.json";

    //	列出OA入账审批流
    public static final String GET_LIST_INCOME_ORDER="/oa/incomeOrder/listIncomeOrder.json";
    //	创建OA入账流水单接口
    public static final String POST_CREATE_OA_INCOME_ORDER="/oa/incomeOrder/createOaIncomeOrder.json";
    //	作废入账订单
    public static final String POST_CANCEL_INCOME_ORDER="/oa/incomeOrder/cancelIncomeOrder.json";
    //	OA通用审批流模块：提交审批
    public static final String POST_SUBMIT_CONTRACT="/oa/contract/submitContract.json";
    //	OA通用审批流模块：根据id获取图片审批流信息
    public static final String GET_CONTRACT_BY_ID="/oa/contract/getContractById.json";
    //	OA通用审批流模块：根据itemId删除对应图片
    public static final String POST_DELETE_CONTRACT_IMAGE="/oa/contract/deleteContractImage.json";
    //	OA通用审批流模块：根据照片路径添加照片
    public static final String POST_CONTRACT_IMAGE="/oa/contract/addContractImage.json";
    //审批流车辆：获取其他类型图片列表
    public static final String GET_OTHER_FORM_IMAGE_LIST="/order/car/listCarOrderFormImage.json";
    //审批流车辆：添加其他图片
    public static final String POST_OTHER_FORM_IMAGE="/order/car/addCarOrderFormImage.json";
    //	图片OA审批流：审批流车辆：删除图片
    public static final String POST_DELETE_CAR_ORDER_IMAGE="/order/car/deleteCarOrderImage.json";

    //修改客户名称
    public static final String POST_MODIFY_CUSTOMER_NAME="/cus/modifyCustomerName.json";

    //设置客户星级
    public static final String SET_CUSTOMER_SHOP_STAR="/cus/setCustomerShopStar.json";
    //获取客户跟进记录
    public static final String GET_LIST_CUS_NOTE="/cus/listCusNote.json";
    //添加客户跟进记录
    public static final String POST_ADD_CUSTOMER_NOTE="/cus/addCustomerNote.json";
    //获取客户信息
    public static final String GET_CUSTOMER_INFO="/cus/getCustomer.json";

    // 获取客户列表
    public static final String GET_LIST_CUSTOMER="/cus/listCustomer.json";

    // 客户统计
    public static final String GET_LIST_CUSTOMER_COUNT="/cus/listCustomerCount.json";

    //	获取购车合同信息
    public static final String GET_SALE_CONTRACT_INFO="/order/car/getSaleContractInfo.json";

    //	门店列表
    public static final String GET_LIST_SHOP="/shop/listShop.json";

    //	发送购车合同邮件
    public static final String POST_SEND_SALE_CONTRACT_EMAIL="/order/car/sendSaleContractEmail.json";

    //	获取APP首页数据
    public static final String GET_APP_HOME_PAGE_INFO="/portal/getAppHomePageInfo.json";

    //	准备短信
    public static final String POST_PREPARE_SMS="/prepareSms.json";
    //	发送短信
    public static final String POST_SEND_SMS="/sendSms.json";

    //	注册销售员
    public static final String POST_REGISTER_SALES="/registerSales.json";
    //	获取app配置信息
    public static final String GET_APP_CFG="/sys/getAppCfg.json";

   //	发起联赛采购
    public static final String POST_START_LEAGUE_PURCHASE="/order/car/startLeaguePurchase.json";

    //	每月车订单统计
    public static final String GET_LIST_MONTHLY_CAR_ORDER_BI="/order/car/listMonthlyCarOrderBi.json";

    //	修改密码
    public static final String POST_MODIFY_PASSWORD="/uc/modifyPassword.json";

    //	退出登录
    public static final String POST_DO_LOGOUT="/doLogout.json";


    //	驳回审批流
    public static final String POST_REJECT_OA_STREAM="/oa/stream/rejectOaStream.json";
    //	通过审批流
    public static final String POST_APPROVE_OA_STREAM="/oa/stream/approveOaStream.json";

    //	撤回审批
    public static final String POST_REVOKE_OA_STREAM="/oa/stream/revokeOaStream.json";

}
