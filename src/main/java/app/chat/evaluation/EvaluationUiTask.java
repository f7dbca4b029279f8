/*
 * Runs UI work posted by the evaluation callbacks. Kind 0 comes from AvatarMergeCallback on both
 * its error and its success path, and it reads that callback's page for callResult and the view.
 */
package app.chat.evaluation;

import com.ov.network.biz.entity.CommonBean;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.RecommendAdapter;
import app.usercenter.SpaceItemDecoration;
import app.support.NoticeContentObserver;

import com.ov.network.biz.entity.CommonBean.IyhRecommend;

import java.util.List;

/**
 * Behaviour depends on kind. 0 builds the recommendation list from an AvatarMergeCallback; any
 * other value does nothing.
 */
public final class EvaluationUiTask implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public void run(){
        switch (kind){
            case 0: {
                // Shows the recommended broadcasters as a horizontal list
                EvaluationPresenter2 page = ((AvatarMergeCallback) target).page;
                EvaluationView view = page.view;
                // The adapter gets the same recommend objects that AvatarMergeCallback updated, so
                // merged avatar URLs show without being copied.
                List<CommonBean.IyhRecommend> recommendList = page.callResult.getRecommendList();
                // This cast needs page.view to be an EvaluationViewImpl.
                EvaluationViewImpl viewImpl = (EvaluationViewImpl) view;
                RecommendAdapter adapter = new RecommendAdapter(viewImpl.activity, recommendList, new NoticeContentObserver(viewImpl));
                viewImpl.recommendRecycler.setLayoutManager(new LinearLayoutManager(viewImpl.activity, 0, false));
                // Each run adds another SpaceItemDecoration to the same RecyclerView.
                viewImpl.recommendRecycler.addItemDecoration(new SpaceItemDecoration());
                viewImpl.recommendRecycler.setAdapter(adapter);
                break;
            }
        }
    }

    public EvaluationUiTask(Object param1, int param2){
        kind = param2;
        target = param1;
    }
}
