package com.cyrotec.app.mass.relationship.adapter;
