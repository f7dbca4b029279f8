package app.chat.evaluation;

import app.url.BaseView2;

import com.ov.network.biz.entity.CommonBean.IyhRecommend;

import java.util.ArrayList;

/**
 * Listener the evaluation view calls back into when the user acts.
 */
public interface EvaluationPresenter extends BaseView2 {
    void setEvaluateEnabled(boolean enabled);

    void showRecommends(ArrayList list);

    void showRecommendDetail(CommonBean.IyhRecommend recommend);
}
