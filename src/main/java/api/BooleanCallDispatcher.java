/*
 * Serves as an RxJava Consumer whose tag, set once in the constructor, picks a branch. Tags 0 to 3
 * forward the input to a ResponseHandler held in target, and any other tag treats target as an
 * AppDatabase and calls its update method. The target field is typed Object because it holds
 * either kind.
 */
package api;

import io.reactivex.functions.Consumer;
import app.common.ResponseHandler;
import app.migration.DbMigration;
import com.ov.network.biz.entity.RespBody;
import app.drawable.AppDatabase;

/** Passes a response body or error to a {@link ResponseHandler}; the default tag calls {@link AppDatabase#update()}. */
public final class BooleanCallDispatcher implements Consumer {

      public final int tag;
  public final Object target;
  /**
   * Tags 0 and 1 expect a Throwable and tags 2 and 3 a RespBody; any other tag needs a
   * AppDatabase target.
   */
  @Override public final void accept(Object __input) {
        switch (tag) {
        case 0: {
          ResponseHandler handler = (ResponseHandler) target;
          Throwable throwable = (Throwable) __input;
          if (handler != null) handler.onError(throwable);
          break; }
        case 1: {
          ResponseHandler handler = (ResponseHandler) target;
          Throwable throwable = (Throwable) __input;
          if (handler != null) handler.onError(throwable);
          break; }
        case 2: {
          ResponseHandler handler = (ResponseHandler) target;
          RespBody respBody = (RespBody) __input;
          if (handler != null) handler.handleResponse(respBody, true);
          break; }
        case 3: {
          ResponseHandler handler = (ResponseHandler) target;
          RespBody respBody = (RespBody) __input;
          if (handler != null) handler.handleResponse(respBody, true);
          break; }
        // Unlike the handler branches, this one has no null guard: a null target makes
        // holder.update() throw NullPointerException. A non-Boolean input throws
        // ClassCastException before that.
        default:
          final AppDatabase holder = (AppDatabase) target;
          Boolean loading = (Boolean) __input;
          DbMigration migration = AppDatabase.migration;
          holder.update();
        break;
      }
  }

      /**
       * Target comes before tag here, the reverse of the dispatchers that hold only a
       * ResponseHandler.
       */
      public BooleanCallDispatcher(Object target, int tag) {
    this.tag = tag;
    this.target = target;
  }
}
