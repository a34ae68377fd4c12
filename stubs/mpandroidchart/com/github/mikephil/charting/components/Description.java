// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the chart's description, kept as a switch only.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
