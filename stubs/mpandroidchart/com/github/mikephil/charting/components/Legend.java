// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the legend; this chart draws none, only keeps its form.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { EMPTY }

    private LegendForm form = LegendForm.EMPTY;

    public LegendForm getForm() { return form; }
    public void setForm(LegendForm form) { this.form = form; }
}
