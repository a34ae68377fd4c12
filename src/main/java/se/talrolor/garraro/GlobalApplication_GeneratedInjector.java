package se.talrolor.garraro;

/**
 * Implemented by the generated singleton component to inject the application from Hilt_GlobalApplication.onCreate.
 */
public interface GlobalApplication_GeneratedInjector {
  void injectGlobalApplication(GlobalApplication globalApplication);
}
