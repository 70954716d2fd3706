/*
 * Failure listener for a Play services task, acting for the search view model. Whatever the index,
 * a failure sets the model's loading flag to true; the exception is only checked for null and is
 * not otherwise used.
 */
package app.search.adapter;

import com.elbevo.animepedia.kt.ui.search.SearchViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnFailureListener;

public final class SearchFailureCallback implements OnFailureListener {
    public final int index;
    public final SearchViewModel viewModel;

    public SearchFailureCallback(SearchViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(Exception exception) {

        // All three branches are identical, so the index given at construction does not change the
        // outcome.
        switch (this.index){
            case 0:
                SearchViewModel loadingModel = this.viewModel;

                // These checks throw if the model or the exception is null, before the flag is
                // touched.
                Intrinsics.checkNotNullParameter(loadingModel, "this$0");
                Intrinsics.checkNotNullParameter(exception, "it");
                loadingModel.isLoading().setValue(true);
                return;

                case 1:
                    SearchViewModel searchModel = this.viewModel;

                    Intrinsics.checkNotNullParameter(searchModel, "this$0");
                    Intrinsics.checkNotNullParameter(exception, "it");
                    searchModel.isLoading().setValue(true);
                    return;

                    default:
                        SearchViewModel fallbackModel = this.viewModel;

                        Intrinsics.checkNotNullParameter(fallbackModel, "this$0");
                        Intrinsics.checkNotNullParameter(exception, "it");
                        fallbackModel.isLoading().setValue(true);
        }

    }
}
