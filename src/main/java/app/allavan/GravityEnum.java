/*
 * Three alignment choices: start, center and end positions.
 */
package app.allavan;

public enum GravityEnum {
  START,
  CENTER,
  END
}
