/*
 * A clickable text span that opens the privacy policy page in BaseWebActivity, passing the page
 * address under the "url" extra. It is drawn underlined in a color resource.
 */
package app.login2;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.miritix.base.App;
import com.miritix.base.BaseWebActivity;
import com.miritix.biz.business.login.mvp.LoginView;
import com.ixrorex.chat.R;
import androidx.core.content.ContextCompat;

public final class PrivacyClickableSpan extends ClickableSpan {
    public final LoginView view;

    public PrivacyClickableSpan(LoginView view) {
        this.view = view;
    }

    @Override
    public final void onClick(@NonNull View widget) {
        LoginPresenter presenter = view.presenter;
        // The presenter's activity is the launch context, so the view's presenter must be set
        // before the span is clicked.
        Intent intent = new Intent(presenter.view, BaseWebActivity.class);
        intent.putExtra("url", "http://www.company.example/privacyPolicy.html");
        presenter.view.startActivity(intent);
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(App.instance, R.color.color_t8xbMA));
        ds.setUnderlineText(true);
    }
}
