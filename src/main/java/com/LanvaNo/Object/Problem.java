/*
 * Builds a multiple-choice question: the answer goes at a random index of mProblems, and the other
 * slots take each given element once, in random order. mProblems therefore has elements.size()+1
 * entries, and isCorrect compares a chosen index with mAnswerNumber.
 */
package com.LanvaNo.Object;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Problem<T> {

	public final T mAnswer;
	public final List<T> mProblems;
	public final int mAnswerNumber;
	
	public Problem(T answer, List<T> elements) {
		List<T> tempElements = new ArrayList<T>(elements);
		int elemetnsSize = tempElements.size() + 1;
		
		mAnswer = answer;
		mProblems = new ArrayList<T>();
		Random random = new Random();
		mAnswerNumber = random.nextInt(elemetnsSize);
		
		for (int i = 0;i < elemetnsSize;i++) {
			if (mAnswerNumber == i) {
				mProblems.add(mAnswer);
				
			} else {
				int randomNumber = random.nextInt(tempElements.size());
				T element = tempElements.get(randomNumber);
				
				mProblems.add(element);
				tempElements.remove(randomNumber);
			}
		}
	}
	
	public boolean isCorrect(int answerNumber) {
		return (mAnswerNumber == answerNumber)? true : false;
	}
}
