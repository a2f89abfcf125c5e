/*
 * Serializable wrapper around one ManufacturBean, read and replaced through a plain getter and
 * setter pair.
 */
package com.dorsavio.agriculture.index;

import com.dorsavio.agriculture.index.bean.source.ManufacturBean;

import java.io.Serializable;

public class InfoManufacturBean implements Serializable{

    private ManufacturBean manufactur;

    public ManufacturBean getManufactur() {
        return manufactur;
    }

    public void setManufactur(ManufacturBean manufactur) {
        this.manufactur = manufactur;
    }
}
