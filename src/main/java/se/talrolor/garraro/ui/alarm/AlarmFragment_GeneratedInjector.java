/*
 * Declares the method through which an AlarmFragment receives its injected fields.
 */
package se.talrolor.garraro.ui.alarm;

public interface AlarmFragment_GeneratedInjector {
  void injectAlarmFragment(AlarmFragment alarmFragment);
}
