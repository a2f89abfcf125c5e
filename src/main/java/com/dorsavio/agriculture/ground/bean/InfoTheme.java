/*
 * Holds a list of themes; each theme gives only a cover string.
 */
package com.dorsavio.agriculture.ground.bean;

import java.util.List;

public class InfoTheme {

    private List<ThemesBean> themes;

    public List<ThemesBean> getThemes() {
        return themes;
    }

    public static class ThemesBean {
        private String cover;

        public String getCover() {
            return cover;
        }
    }
}
