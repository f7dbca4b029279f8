/*
 * Recycler adapter that shows FAQ questions. Each row inflates the single content layout, the
 * holder finds its text view in initView, and bind casts the item and writes its question text.
 */
package app.vip.ui;

import com.ov.network.biz.entity.CommonBean;

/**
 * Lists FAQ entries; every item must be a CommonBean.FaqInfo.
 */
public final class FaqAdapter extends app.recycler.BaseListAdapter {
    public FaqAdapter(android.app.Activity ctx, java.util.List items) {
        super(ctx, items);
    }

    @Override
    public int getItemLayoutId() {
        return com.ixrorex.chat.R.layout.cs_content_layout;
    }

    @Override
    public app.recycler.BaseListAdapter.ItemViewHolder createViewHolder(android.view.ViewGroup group) {
        // Each holder gets a freshly inflated row from the base adapter.
        FaqViewHolder holder = new FaqViewHolder(inflateItemView(group));
        return holder;
    }

    public static final class FaqViewHolder extends app.recycler.BaseListAdapter.ItemViewHolder {
        public androidx.appcompat.widget.AppCompatTextView questionView;

        public FaqViewHolder(android.view.View view) {
            super(view);
        }

        @Override
        public final void bind(android.content.Context context, int position, int extra, Object item) {
            // An item of any other type fails here with a ClassCastException before anything is
            // bound.
            com.ov.network.biz.entity.CommonBean.FaqInfo info = (com.ov.network.biz.entity.CommonBean.FaqInfo) item;
            // The base bind runs first, and the question text is set after it.
            super.bind(context, position, extra, info);
            // bind dereferences questionView, which initView set when the holder was built.
            questionView.setText(info.getQuestion());
        }

        @Override
        public final void initView(android.view.View view) {
            questionView = (androidx.appcompat.widget.AppCompatTextView) view.findViewById(com.ixrorex.chat.R.id.cs_content_tv);
        }
    }
}
