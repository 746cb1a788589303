package app.allavan;

/** The different user actions possible in a {@link MaterialDialog}. */
public enum DialogAction {
  /** The positive button was pressed. */
  POSITIVE,

  /** The neutral button was pressed. */
  NEUTRAL,

  /** The negative button was pressed. */
  NEGATIVE
}
