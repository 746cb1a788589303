package app.allavan;

/**
 * Two-value choice between a light and a dark appearance.
 */
public enum Theme {
  LIGHT,
  DARK
}
