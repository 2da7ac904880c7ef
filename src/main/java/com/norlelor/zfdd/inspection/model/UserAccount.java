/*
 * Holds a user's login credentials, session and token, and profile details such as name, company,
 * contacts and identity, all as Strings. The two-argument constructor fills only the login name
 * and password; everything else starts null and is filled through setters. Several profile fields
 * can be written but not read back through a getter, and they appear only in toString.
 */
package com.norlelor.zfdd.inspection.model;

import java.io.Serializable;

/**
 * 用户账号信息
 */
public class UserAccount implements Serializable {


    /**
     * session and token are held separately. token holds the login's needperfect flag.
     */
    private String session;

    private String token;

    private String name;
    private String corp;

    private String idCard; // 身份证号

    /**
     * sex, birthday, officeTel, email, msn, qq and memo have setters but no getters, so toString
     * is the only method that outputs them.
     */
    private String sex; // 性别

    private String birthday;

    private String officeTel;  //办公电话

    private String mobileTel;   //手机号码

    private String email;// 电子邮箱

    private String msn;

    private String qq;

    private String memo;

    /**
     * lastLogin is stored as text; no date parsing happens on set or get.
     */
    private String lastLogin; //最后登陆时间

    /**
     * userName and name are separate fields: setName does not change the login name, and
     * setUserName does not change name.
     */
    private String userName; //用户名，登录账号
    private String password; // 用户登录密码


    public UserAccount() {

    }

    /**
     * Only userName and password are set here; session, token, code and all profile fields stay
     * null.
     */
    public UserAccount(String name, String password) {
        this.userName = name;
        this.password = password;
    }

    /**
     * code is read and written only through getCode and setCode; toString leaves it out.
     */
    private String code; // 用户编码 (ccode)

    public String getCode() {
        return code;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public String getUserName() {
        return userName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    /** The server keys a user by the login session (same perfectinfo endpoint as getSession()). */
    public String getUserId() {
        return session;
    }

    /**
     * getSession and getUserId return the same field, so setSession changes what both report; no
     * constructor sets session.
     */
    public String getSession() {
        return session;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getCorp() {
        return corp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setCorp(String corp) {
        this.corp = corp;
    }

    public String getMobileTel() {
        return mobileTel;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setOfficeTel(String officeTel) {
        this.officeTel = officeTel;
    }

    public void setMobileTel(String mobileTel) {
        this.mobileTel = mobileTel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMsn(String msn) {
        this.msn = msn;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    @Override
    public String toString() {
        // The login fields come first, then the profile fields. A null field prints as "null", and
        // token, code and lastLogin are left out.
        return
                "\nUserName: " + userName +
                        "\nPassWord: " + password +
                        "\nSession: " + session +
                        "\ncname: " + name +
                        "\nccorp: " + corp +
                        "\ncidcard: " + idCard +
                        "\ncsex: " + sex +
                        "\ndbirthday: " + birthday +
                        "\ncofficetel: " + officeTel +
                        "\ncmobiletel: " + mobileTel +
                        "\ncemail: " + email +
                        "\ncmsn: " + msn +
                        "\ncqq: " + qq +
                        "\ncmemo: " + memo;
    }
}
