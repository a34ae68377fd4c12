/*
 * Builds EditPlaceMapLocationViewModel instances, each given one MapStyleManager. get() draws the
 * manager from the stored Provider at every call. The static helpers either wrap a provider in a
 * factory or construct the view model from a ready manager.
 */
package se.talrolor.garraro.ui.places;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.MapStyleManager;

public final class EditPlaceMapLocationViewModel_Factory implements Factory<EditPlaceMapLocationViewModel> {
  private final Provider<MapStyleManager> mapStyleManagerProvider;

  public EditPlaceMapLocationViewModel_Factory(
      Provider<MapStyleManager> mapStyleManagerProvider) {
    this.mapStyleManagerProvider = mapStyleManagerProvider;
  }

  /**
   * Produces a new view model on every call. It shares a MapStyleManager with other view models
   * only if the provider hands back the same one.
   */
  @Override
  public EditPlaceMapLocationViewModel get() {
    return newInstance(mapStyleManagerProvider.get());
  }

  public static EditPlaceMapLocationViewModel_Factory create(
      Provider<MapStyleManager> mapStyleManagerProvider) {
    return new EditPlaceMapLocationViewModel_Factory(mapStyleManagerProvider);
  }

  public static EditPlaceMapLocationViewModel newInstance(MapStyleManager mapStyleManager) {
    return new EditPlaceMapLocationViewModel(mapStyleManager);
  }
}
