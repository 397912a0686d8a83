/*
 * Captures ArrayList<DialoagMessageEntity> as a runtime Type for Gson in getDialogs; the
 * constructor argument is ignored.
 */
package com.cyrotec.app.mass.relationship;

import com.google.gson.reflect.TypeToken;
import com.cyrotec.app.mass.relationship.apiEntity.DialoagMessageEntity;

import java.util.ArrayList;

class RelationshipPrefrences$2 extends TypeToken<ArrayList<DialoagMessageEntity>> {
	RelationshipPrefrences$2(RelationshipPrefrences prefrences) {
	}
}
