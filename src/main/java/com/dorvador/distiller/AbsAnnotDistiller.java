/*
 * Base type for loaders that read a file's annotations as a list of per-page Annotations, with
 * page numbers resolved against a caller-supplied list of page ids.
 */
package com.dorvador.distiller;

import com.dorvador.defs.Annotations;

import java.io.IOException;
import java.util.List;

public abstract class AbsAnnotDistiller {

	public abstract List<Annotations> loadAnnoFile(String filePath,List<String> pageIds) throws IOException;
	public abstract List<Annotations> loadAnnoFile(String filePath, int index,List<String> pageIds) throws IOException;

}
