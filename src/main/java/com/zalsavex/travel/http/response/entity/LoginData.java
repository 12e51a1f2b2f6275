/*
 * Holds the data a login reply returns: the session id, the user's name and department, the
 * company's name, products and service phone, and a list of home news items with title,
 * description and link. There are no setters, so the fields can only be filled reflectively, for
 * example by Gson, which matches JSON keys to these field names; renaming a field stops it from
 * being read. Every type here is Serializable, so the whole tree can be put into an Intent or
 * Bundle.
 */
package com.zalsavex.travel.http.response.entity;

import java.io.Serializable;
import java.util.List;

/**
 *    desc   : 登录返回数据
 */
public class LoginData implements Serializable {

    /**
     * Stays null when the reply lacks the key, and the getter then returns null rather than an
     * empty string.
     */
    private String session_id;
    private UserInfo user_info;
    private CompanyInfo company_info;
    /**
     * Null, not empty, when the key is missing, so callers must check it before iterating.
     */
    private List<HomeUserNews> home_user_news;

    public String getSession_id() {
        return session_id;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public CompanyInfo getCompany_info() {
        return company_info;
    }

    public List<HomeUserNews> getHome_user_news() {
        return home_user_news;
    }

    public static class UserInfo implements Serializable {

        private String name;
        private String dept_name;

        public String getName() {
            return name;
        }

        public String getDept_name() {
            return dept_name;
        }
    }

    public static class CompanyInfo implements Serializable {

        private String cname;
        /** 已开通的产品编号，逗号分隔 */
        private String product;
        private String service_tel;

        public String getCname() {
            return cname;
        }

        public String getProduct() {
            return product;
        }

        public String getService_tel() {
            return service_tel;
        }
    }

    public static class HomeUserNews implements Serializable {

        private String title;
        private String des;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getDes() {
            return des;
        }

        public String getUrl() {
            return url;
        }
    }
}
