package j$.util;

import java.util.Objects;

/**
 * Stand-in for the desugared library's Objects helper: a null check.
 */
public final class z {
  private z() {}
  
  public static <T> T d(T object, String message) {
    return Objects.requireNonNull(object, message);
  }
}
