package app.chat.evaluation;

/** The after-call evaluation screen's view, as its presenter holds it (EvaluationViewImpl). */
public interface EvaluationView {
}
