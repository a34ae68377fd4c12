/*
 * Declares the method through which Hilt injects dependencies into an
 * UploadMenuRoutesRootFragment.
 */
package se.talrolor.garraro.ui.routes;

public interface UploadMenuRoutesRootFragment_GeneratedInjector {
  void injectUploadMenuRoutesRootFragment(
      UploadMenuRoutesRootFragment uploadMenuRoutesRootFragment);
}
