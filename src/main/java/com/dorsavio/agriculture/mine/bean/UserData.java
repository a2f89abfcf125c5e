package com.dorsavio.agriculture.mine.bean;

/**
 * The signed-in user as the login reply gives it.
 */
public class UserData {

    private String token;
    private String phone;
    private String nick_name;
    private String home_id;

    public String getPhone() {
        return phone;
    }

    public String getHome_id() {
        return home_id;
    }
}
