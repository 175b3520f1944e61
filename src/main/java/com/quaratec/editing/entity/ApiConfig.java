/*
 * Server base address and relative API paths as static string constants; baseUrl ends with a slash
 * and no path starts with one, so baseUrl + login joins them into one URL with a single separator.
 */
package com.quaratec.editing.entity;

public class ApiConfig {


    /**
     * 服务器地址
     */
    public final static String baseUrl = "https://203.0.113.10/m/";

    //用户登录
    public final static String login = "api/dologin";

    //用户注册
    public final static String register = "api/doRegister";

    //账户注销
    public final static String delAccount = "api/delAccount";

    //修改密码
    public final static String modifyPw = "api/updatePsw";

    //修改会员信息
    public final static String modifyVip = "api/updateVip";

    //获取配置信息
    public final static String queryConfigByKey = "api/queryConfigByKey";

    //获取会员信息
    public final static String queryVipPriceByKey = "api/queryVipPriceByKey";



}
