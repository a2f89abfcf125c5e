/*
 * Callback for a tab selection, with the new index and the previous index, or -1 if there was
 * none.
 */
package com.dorsavio.agriculture.tab;

public interface OnMainButtonListener {

    void onClick(MainButtonView v,int index,int lastIndex);

}
