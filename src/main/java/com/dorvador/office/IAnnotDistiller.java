/*
 * Declares a single close operation that may fail with an IOException.
 */
package com.dorvador.office;

import java.io.IOException;

public interface IAnnotDistiller {
	void close() throws IOException;
}
