package S.io;

import java.io.IOException;

/**
 * Thrown when stored data has a format version that the reader does not know.
 */
public class VersionException extends IOException {
}
