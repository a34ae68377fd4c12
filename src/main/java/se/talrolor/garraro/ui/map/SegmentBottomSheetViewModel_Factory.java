/*
 * Builds SegmentBottomSheetViewModel instances for Dagger from a SegmentsRepository Provider and a
 * TripPlannerManager Provider. The constructor and create store them, and get resolves both and
 * passes them to the static newInstance, which runs the view model constructor.
 */
package se.talrolor.garraro.ui.map;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.TripPlannerManager;
import se.talrolor.garraro.data.repositories.SegmentsRepository;

public final class SegmentBottomSheetViewModel_Factory implements Factory<SegmentBottomSheetViewModel> {
  private final Provider<SegmentsRepository> segmentsRepositoryProvider;

  private final Provider<TripPlannerManager> tripPlannerManagerProvider;

  public SegmentBottomSheetViewModel_Factory(
      Provider<SegmentsRepository> segmentsRepositoryProvider,
      Provider<TripPlannerManager> tripPlannerManagerProvider) {
    this.segmentsRepositoryProvider = segmentsRepositoryProvider;
    this.tripPlannerManagerProvider = tripPlannerManagerProvider;
  }

  @Override
  public SegmentBottomSheetViewModel get() {
    // The segments repository is resolved before the trip planner manager. A new view model is
    // returned on every call, and if either Provider throws, none is built.
    return newInstance(segmentsRepositoryProvider.get(), tripPlannerManagerProvider.get());
  }

  public static SegmentBottomSheetViewModel_Factory create(
      Provider<SegmentsRepository> segmentsRepositoryProvider,
      Provider<TripPlannerManager> tripPlannerManagerProvider) {
    return new SegmentBottomSheetViewModel_Factory(segmentsRepositoryProvider, tripPlannerManagerProvider);
  }

  public static SegmentBottomSheetViewModel newInstance(SegmentsRepository segmentsRepository,
      TripPlannerManager tripPlannerManager) {
    return new SegmentBottomSheetViewModel(segmentsRepository, tripPlannerManager);
  }
}
