/*
 * Captures ArrayList<QuickMessageEntity> as a runtime Type for Gson in getQuickMessages; the
 * constructor argument is ignored.
 */
package com.cyrotec.app.mass.relationship;

import com.google.gson.reflect.TypeToken;
import com.cyrotec.app.mass.relationship.apiEntity.QuickMessageEntity;

import java.util.ArrayList;

class RelationshipPrefrences$1 extends TypeToken<ArrayList<QuickMessageEntity>> {
	RelationshipPrefrences$1(RelationshipPrefrences prefrences) {
	}
}
