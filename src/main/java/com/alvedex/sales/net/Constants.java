/*
 * Defines integer outcome codes for server requests, one pair per request kind, plus three string
 * keys for car brand data. Each pair has a positive OK value and a FAIL value that is exactly its
 * negation, so the sign alone tells success from failure, and negating either side yields the
 * other. The OK values fill every integer from 100 to 167 exactly once, so no two codes collide
 * and all can sit as case labels in a single switch. Only static final fields are declared, and
 * since none of them equals 0, an unset int never matches a code.
 */
package com.alvedex.sales.net;

/**
 * http请求回调结果OK和Fail常量
 */
public class Constants {
    /**
     * 登录回调内容
     */
    public  static final int LOGIN_OK=100;  //登录请求返回请求正常
    /**
     * This is LOGIN_OK negated, -100 against 100, and every later FAIL constant keeps the same
     * rule, so a check such as code > 0 holds for every OK code and for no FAIL code.
     */
    public  static final int LOGIN_FAIL=-100; //登录请求返回请求异常
    /**
     * 获取QIniuToken回调内容
     */
    public  static final int GET_QI_NIU_TOKEN_OK=108;  //返回请求正常
    /**
     * Declaration order does not follow the numbers: 108 and 109 come before 101 to 105, so a new
     * pair must take a value checked against the whole class; 168 is the lowest positive value not
     * yet used.
     */
    public  static final int GET_QI_NIU_TOKEN_FAIL=-108; //返回请求异常

    /**
     * 上传图片到七牛回调
     */
    public  static final int UPLOAD_FILE_TO_QINIU_OK=109;  //返回请求正常
    /**
     * An OK code is recovered from its FAIL code by plain negation, for example -(-109) gives 109
     * for this upload result.
     */
    public  static final int UPLOAD_FILE_TO_QINIU_FAIL=-109; //返回请求异常

    /**
     * 车品牌列表返回内容
     */
    public  static final int GET_LIST_CAR_BRAND_OK=101;  //车品牌列表返回请求正常
    /**
     * This is kept apart from GET_CAR_BRAND_OK, which is 153; although both headings describe a
     * brand list, 101 and 153 are different values and are not interchangeable.
     */
    public  static final int GET_LIST_CAR_BRAND_FAIL=-101; //车品牌列表返回请求异常
    /**
     * These three keys are Strings whose values repeat their own names, and they are not result
     * codes even though they sit among them. As compile-time constants they are copied into every
     * class that uses them, so changing a value needs those classes recompiled.
     */
    public final static String INTENT_KEY_CARBRAND_CODE = "INTENT_KEY_CARBRAND_CODE";
    public final static String INTENT_KEY_CARBRAND_NAME = "INTENT_KEY_CARBRAND_NAME";
    public final static String INTENT_KEY_CARBRAND_ICON_URL = "INTENT_KEY_CARBRAND_ICON_URL";
    /**
     * 订单列表返回内容
     */
    public  static final int GET_LIST_CAR_ORDER_OK=103;  //订单列表返回请求正常
    public  static final int GET_LIST_CAR_ORDER_FAIL=-103; //订单列表返回请求异常

    /**
     * 取消车订单返回内容
     */
    public  static final int POST_CANCEL_CAR_ORDER_OK=104;  //取消车订单返回请求正常
    public  static final int POST_CANCEL_CAR_ORDER_FAIL=-104; //取消车订单返回请求异常
    /**
     * 订单详细信息返回内容
     */
    public  static final int GET_CAR_ORDER_DETAILS_OK=105;  //返回请求正常
    public  static final int GET_CAR_ORDER_DETAILS_FAIL=-105; //返回请求异常
    /**
     * 创建车订单返回内容
     */
    public  static final int CREATE_CAR_ORDER_OK=102;  //创建订单返回请求正常
    /**
     * Creation takes 102 although it is declared after 103 to 105, which keeps the run 100 to 105
     * complete but out of order.
     */
    public  static final int CREATE_CAR_ORDER_FAIL=-102; //创建订单返回请求异常

    /**
     * 获取客户名称返回内容
     */
    public  static final int GET_CUSTOMER_NAME_BY_PHONE_OK=147;  //返回请求正常
    /**
     * The values jump here from 105 to 147; 106, 107 and 110 to 146 are declared further down the
     * class.
     */
    public  static final int GET_CUSTOMER_NAME_BY_PHONE_FAIL=-147; //返回请求异常

    /**
     * 添加客户返回内容
     */
    public  static final int POST_ADD_CUSTOMER_OK=148;  //返回请求正常
    public  static final int POST_ADD_CUSTOMER_FAIL=-148; //返回请求异常


    /**
     * 新建订单：根据ID获取车源详情
     */
    public  static final int GET_CAR_SOURCE_BY_ID_OK=151;  //返回请求正常
    public  static final int GET_CAR_SOURCE_BY_ID_FAIL=-151; //返回请求异常



    /**
     * 车源列表回调内容
     */
    public  static final int GET_LIST_CAR_SOURCE_OK=150;  //返回请求正常
    /**
     * The car source list takes 150 while the source-by-id pair above takes 151, so the lower
     * value is declared second.
     */
    public  static final int GET_LIST_CAR_SOURCE_FAIL=-150; //返回请求异常
    /**
     * 获取app的version
     */
    public  static final int GET_VERSION_OK=149;  //返回请求正常
    public  static final int GET_VERSION_FAIL=-149; //返回请求异常
    /**
     * 提交车源问题
     */
    public  static final int POST_REPORT_ERROR_OK=152;  //返回请求正常
    public  static final int POST_REPORT_ERROR_FAIL=-152; //返回请求异常
    /**
     * 获取品牌列表
     */
    public  static final int GET_CAR_BRAND_OK=153;  //返回请求正常
    public  static final int GET_CAR_BRAND_FAIL=-153; //返回请求异常

    /**
     * 获取收款方列表
     */
    public  static final int GET_LIST_PAYEE_OK=154;  //返回请求正常
    public  static final int GET_LIST_PAYEE_FAIL=-154; //返回请求异常


    /**
     * 获取购车合同信息
     */
    public  static final int GET_SALE_CONTRACT_INFO_OK=155;  //返回请求正常
    public  static final int GET_SALE_CONTRACT_INFO_FAIL=-155; //返回请求异常


    /**
     * 更新购车合同信息
     */
    public  static final int POST_UPDATE_SALE_CONTRACT_INFO_OK=156;  //返回请求正常
    public  static final int POST_UPDATE_SALE_CONTRACT_INFO_FAIL=-156; //返回请求异常


    /**
     * 获取门店列表
     */
    public  static final int GET_LIST_SHOP_OK=157;  //返回请求正常
    public  static final int GET_LIST_SHOP_FAIL=-157; //返回请求异常


    /**
     * 发送购车合同邮件
     */
    public  static final int POST_SEND_SALE_CONTRACT_EMAIL_OK=158;  //返回请求正常
    public  static final int POST_SEND_SALE_CONTRACT_EMAIL_FAIL=-158; //返回请求异常

    /**
     * 获取首页数据
     */
    public  static final int GET_APP_HOME_PAGE_INFO_OK=159;  //返回请求正常
    public  static final int GET_APP_HOME_PAGE_INFO_FAIL=-159; //返回请求异常

    /**
     * 准备短信
     */
    public  static final int POST_PREPARE_SMS_OK=160;  //返回请求正常
    /**
     * Preparing and sending a message have separate pairs, 160 and 161, so the two steps never
     * share an outcome code.
     */
    public  static final int POST_PREPARE_SMS_FAIL=-160; //返回请求异常
    /**
     * 发送短信
     */
    public  static final int POST_SEND_SMS_OK=161;  //返回请求正常
    public  static final int POST_SEND_SMS_FAIL=-161; //返回请求异常
    /**
     * 注册销售员
     */
    public  static final int POST_REGISTER_SALES_OK=162;  //返回请求正常
    public  static final int POST_REGISTER_SALES_FAIL=-162; //返回请求异常

    /**
     * 撤销审批流
     */
    public  static final int POST_REVOKE_OA_STREAM_OK=163;  //返回请求正常
    public  static final int POST_REVOKE_OA_STREAM_FAIL=-163; //返回请求异常

    /**
     * 获取app配置信息
     */
    public  static final int GET_APP_CFG_OK=164;  //返回请求正常
    public  static final int GET_APP_CFG_FAIL=-164; //返回请求异常
    /**
     * 发起联赛采购
     */
    public  static final int POST_START_LEAGUE_PURCHASE_OK=165;  //返回请求正常
    public  static final int POST_START_LEAGUE_PURCHASE_FAIL=-165; //返回请求异常

    /**
     * 获取每月车订单统计
     */
    public  static final int GET_LIST_MONTHLY_CAR_ORDER_BI_OK=166;  //返回请求正常
    public  static final int GET_LIST_MONTHLY_CAR_ORDER_BI_FAIL=-166; //返回请求异常


    /**
     * 修改密码
     */
    public  static final int POST_MODIFY_PASSWORD_OK=167;  //返回请求正常
    /**
     * The password change holds 167, the top of the range; the pairs that follow drop back to fill
     * 110 to 146.
     */
    public  static final int POST_MODIFY_PASSWORD_FAIL=-167; //返回请求异常

    /**
     * 客户列表接口统一处理
     */
    public  static final int GET_LIST_CUSTOMER_COUNT_OK=139;
    /**
     * Three separate pairs, 139, 140 and 141, share one heading; each negative value mirrors only
     * its own positive partner, so -140 pairs with GET_LIST_CUSTOMER_COUNT_STAR_OK and with
     * neither of the other two.
     */
    public  static final int GET_LIST_CUSTOMER_COUNT_FAIL=-139;
    public  static final int GET_LIST_CUSTOMER_COUNT_STAR_OK=140;
    public  static final int GET_LIST_CUSTOMER_COUNT_STAR_FAIL=-140;
    public  static final int GET_LIST_CUSTOMER_OK=141;
    public  static final int GET_LIST_CUSTOMER_FAIL=-141;

    /**
     * 修改客户名称
     */
    public  static final int POST_MODIFY_CUSTOMER_NAME_OK=143;
    /**
     * 143 is taken here while 142 appears later under GET_CUSTOMER_INFO, so the sequence is
     * complete only across the whole file.
     */
    public  static final int POST_MODIFY_CUSTOMER_NAME_FAIL=-143;
    /**
     * 设置客户星级
     */
    public  static final int SET_CUSTOMER_SHOP_STAR_OK=144;  //返回请求正常
    public  static final int SET_CUSTOMER_SHOP_STAR_FAIL=-144; //返回请求异常

    /**
     * 获取跟进记录
     */
    public  static final int GET_LIST_CUS_NOTE_OK=145;
    public  static final int GET_LIST_CUS_NOTE_FAIL=-145;

    /**
     * 添加跟进记录
     */
    public  static final int POST_ADD_CUSTOMER_NOTE_OK=146;
    public  static final int POST_ADD_CUSTOMER_NOTE_FAIL=-146;

    /**
     * 获取客户信息
     */
    public  static final int GET_CUSTOMER_INFO_OK=142;
    public  static final int GET_CUSTOMER_INFO_FAIL=-142;

    /**
     * 退出登录
     */
    public  static final int POST_DO_LOGOUT_OK=135;
    /**
     * From here the values mostly descend from 135 to 106, with local swaps such as 129 declared
     * before 130 and 124 before 125.
     */
    public  static final int POST_DO_LOGOUT_FAIL=-135;

    /**
     * 通过审批流
     */
    public  static final int POST_APPROVE_OA_STREAM_OK=136;
    public  static final int POST_APPROVE_OA_STREAM_FAIL=-136;

    /**
     * 驳回审批流
     */
    public  static final int POST_REJECT_OA_STREAM_OK=137;
    public  static final int POST_REJECT_OA_STREAM_FAIL=-137;

    /**
     * 获取利润
     */
    public  static final int GET_CAR_ORDER_PROFIT_OK=134;
    public  static final int GET_CAR_ORDER_PROFIT_FAIL=-134;


    /**
     * 车交付完成
     */
    public  static final int POST_CUS_HANDOVER_DONE_OK=133;
    public  static final int POST_CUS_HANDOVER_DONE_FAIL=-133;

    /**
     * 添加车订单车辆图片
     */
    public  static final int POST_CAR_ORDER_RECEIPT_IMAGE_OK=132;
    public  static final int POST_CAR_ORDER_RECEIPT_IMAGE_FAIL=-132;


    /**
     * 获取车订单车辆已有图片列表
     */
    public  static final int GET_LIST_CAR_ORDER_RECEIPT_IMAGE_OK=131;
    public  static final int GET_LIST_CAR_ORDER_RECEIPT_IMAGE_FAIL=-131;



    /**
     * 添加车订单其他类型图片
     */
    public  static final int POST_OTHER_RECEIPT_IMAGE_OK=129;
    public  static final int POST_OTHER_RECEIPT_IMAGE_FAIL=-129;


    /**
     * 获取车订单其他类型图片列表
     */
    public  static final int GET_OTHER_RECEIPT_IMAGE_OK=130;
    public  static final int GET_OTHER_RECEIPT_IMAGE_FAIL=-130;


    /**
     * 提交购车完成
     */
    public  static final int POST_PURCHASE_DONE_OK=128;
    public  static final int POST_PURCHASE_DONE_FAIL=-128;

    /**
     *  审批流付款订单作废
     */
    public  static final int POST_CANCEL_PAYMENT_ORDER_OK=127;
    public  static final int POST_CANCEL_PAYMENT_ORDER_FAIL=-127;
    /**
     *  根据id获取审批流信息
     */
    public  static final int GET_OA_STREAM_BY_ID_OK=126;
    public  static final int GET_OA_STREAM_BY_ID_FAIL=-126;

    /**
     *  审批流新增付款订单
     */
    public  static final int POST_CREATE_PAYMENT_ORDER_OK=124;
    public  static final int POST_CREATE_PAYMENT_ORDER_FAIL=-124;

    /**
     *  审批流付款方付款账户信息
     */
    public  static final int GET_LIST_PAYMENT_ORDER_ITEM_BY_ORDER_NO_OK=125;
    public  static final int GET_LIST_PAYMENT_ORDER_ITEM_BY_ORDER_NO_FAIL=-125;

    /**
     *  审批流更新购车VIN
     */
    public  static final int POST_UPDATE_CAR_ORDER_VIN_OK=123;
    public  static final int POST_UPDATE_CAR_ORDER_VIN_FAIL=-123;


    /**
     *  审批流已上传的购车外部图片列表
     */
    public  static final int GET_LIST_CAR_ORDER_CREDIT_IMAGE_OK=122;
    public  static final int GET_LIST_CAR_ORDER_CREDIT_IMAGE_FAIL=-122;


     /**
     *  审批流添加购车外部图片
     */
    public  static final int POST_CAR_ORDER_CREDIT_IMAGE_OK=121;  //返回请求正常
    public  static final int POST_CAR_ORDER_CREDIT_IMAGE_FAIL=-121; //返回请求异常

    /**
     *  更新车订单备注
     */
    public  static final int POST_UPDATE_CAR_ORDER_NOTE_OK=120;  //返回请求正常
    public  static final int POST_UPDATE_CAR_ORDER_NOTE_FAIL=-120; //返回请求异常

    /**
     *  删除车订单图片
     */
    public  static final int POST_DELETE_CAR_ORDER_IMAGE_OK=119;  //返回请求正常
    public  static final int POST_DELETE_CAR_ORDER_IMAGE_FAIL=-119; //返回请求异常
    /**
     * 图片OA审批流用到的其他类型图片列表
     */
    public  static final int GET_OTHER_FORM_IMAGE_LIST_OK=118;  //返回请求正常
    public  static final int GET_OTHER_FORM_IMAGE_LIST_FAIL=-118; //返回请求异常
    /**
     * 图片OA审批流添加其他类型图片
     */
    public  static final int POST_OTHER_FORM_IMAGE_OK=117;  //返回请求正常
    public  static final int POST_OTHER_FORM_IMAGE_FAIL=-117; //返回请求异常

    /**
     * 作废入账订单
     */
    public  static final int POST_CANCEL_INCOME_ORDER_OK=116;  //返回请求正常
    public  static final int POST_CANCEL_INCOME_ORDER_FAIL=-116; //返回请求异常


    /**
     * 创建OA入账流水单接口
     */
    public  static final int POST_CREATE_OA_INCOME_ORDER_OK=114;  //返回请求正常
    public  static final int POST_CREATE_OA_INCOME_ORDER_FAIL=-114; //返回请求异常
    /**
     *  列出OA入账审批流
     */
    public  static final int GET_LIST_INCOME_ORDER_OK=115;  //返回请求正常
    /**
     * Listing income orders takes 115 while creation above takes 114, another place where a higher
     * value is declared after a lower one.
     */
    public  static final int GET_LIST_INCOME_ORDER_FAIL=-115; //返回请求异常


    /**
     * 提交审批(图片、水单)
     */
    public  static final int POST_SUBMIT_CONTRACT_OK=113;  //返回请求正常
    public  static final int POST_SUBMIT_CONTRACT_FAIL=-113; //返回请求异常

    /**
     *
     * 根据审批流id获取图片审批流信息模块
     */
    public  static final int GET_CONTRACT_BY_ID_OK=112;  //返回请求正常
    public  static final int GET_CONTRACT_BY_ID_FAIL=-112; //返回请求异常

    /**
     * 根据itemId删除对应图片
     */
    public  static final int POST_DELETE_CONTRACT_IMAGE_OK=111;  //返回请求正常
    public  static final int POST_DELETE_CONTRACT_IMAGE_FAIL=-111; //返回请求异常


    /**
     * 根据照片路径的url 添加照片
     */
    public  static final int POST_CONTRACT_IMAGE_OK=110;  //返回请求正常
    public  static final int POST_CONTRACT_IMAGE_FAIL=-110; //返回请求异常

    /**
     * 销售编辑报价单
     */
    public  static final int POST_CAR_ORDER_ESTIMATE_OK =107;  //返回请求正常
    /**
     * 107 and 106 close the descending run and fill the gap left between 105 and 108 near the top.
     */
    public  static final int POST_CAR_ORDER_ESTIMATE_FAIL =-107; //返回请求异常
    /**
     * 获取报价单
     */
    public  static final int GET_CAR_ORDER_ESTIMATE_OK =106;  //返回请求正常
    public  static final int GET_CAR_ORDER_ESTIMATE_FAIL =-106; //返回请求异常

    /**
     * 订单车辆合律关闭
     */
    public  static final int POST_LEGAL_CLOSE_OK =138;  //返回请求正常
    /**
     * 138 is declared last and fills the hole between 137 and 139, which completes the range 100
     * to 167 with no value missing or repeated.
     */
    public  static final int POST_LEGAL_CLOSE_FAIL =-138; //返回请求异常
}
