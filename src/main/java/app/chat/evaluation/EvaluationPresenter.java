/*
 * Lists the calls the evaluation view makes back to its handler: turning evaluation on or off,
 * showing tag choices and showing one recommended broadcaster.
 */
package app.chat.evaluation;

import app.url.BaseView2;

import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.CommonBean2;

import java.util.ArrayList;

public interface EvaluationPresenter extends BaseView2 {
    void setEvaluateEnabled(boolean enabled);

    void showRecommends(ArrayList<CommonBean2.IyhEvaluationTag> list);

    void showRecommendDetail(CommonBean.IyhRecommend recommend);
}
