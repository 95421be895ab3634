/*
 * Draws quiz problems from a fixed list so that each object serves as the answer once per round.
 * createProblem picks an unused answer at random, marks it in a flag array sized from the list at
 * construction, and pairs it with distractors from createElements. hasNextQuiz compares the count
 * of problems made with the list size, and reset clears both so a new round can start.
 */
package com.LanvaNo;

import com.LanvaNo.Object.Problem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NHProblemFactory<T> {
	private final int PROBLEM_ELEMENTS_COUNT = 3;
	private final Random mRandom;
	private final List<T> mObjectList;
	private int mCreateQuizCount;
	private boolean mIsCreateQuiz[];

	public NHProblemFactory(List<T> objectList) {
		mObjectList = objectList;
		mIsCreateQuiz = new boolean[mObjectList.size()];
		mRandom = new Random();
	}

	public Problem<T> createProblem() {
		Problem<T> problem = null;

		if (true == hasNextQuiz()) {
			int answerIndex = mRandom.nextInt(mObjectList.size());

			// Unused indexes are found by redrawing; this ends because hasNextQuiz guarantees at
			// least one flag is still false.
			while (true == mIsCreateQuiz[answerIndex]) {
				answerIndex = mRandom.nextInt(mObjectList.size());
			}

			mIsCreateQuiz[answerIndex] = true;

			T answer = mObjectList.get(answerIndex);
			List<T> elements = createElements(answerIndex);
			problem = new Problem<T>(answer, elements);

			mCreateQuizCount++;
		}

		return problem;
	}

	/**
	 * Returns up to three distinct objects other than the answer, as many as the list holds
	 * besides it; the list must hold at least two or the loop never ends.
	 */
	private List<T> createElements(int answerIndex) {
		List<T> resultSet = new ArrayList<T>(PROBLEM_ELEMENTS_COUNT);
		boolean shouldBreak = false;
		int index = 0;
		// Slot 0 holds the answer and slots 1 to 3 the picks so far, with -1 marking unfilled
		// slots so the overlap scan can stop early.
		int[] indexList = new int[4];

		for (int i = 0; i < indexList.length; i++) {
			indexList[i] = -1;
		}

		indexList[index++] = answerIndex;

		while (false == shouldBreak) {
			int tempIndex = mRandom.nextInt(mObjectList.size());
			boolean noOverlape = true;

			for (int i = 0; i < indexList.length; i++) {
				if (indexList[i] == tempIndex) {
					noOverlape = false;
					break;
				} else if (indexList[i] == -1) {
					break;
				}
			}

			if (true == noOverlape) {
				resultSet.add(mObjectList.get(tempIndex));
				indexList[index++] = tempIndex;

				if (resultSet.size() == Math.min(PROBLEM_ELEMENTS_COUNT, mObjectList.size() - 1)) {
					shouldBreak = true;
				}
			}
		}

		return resultSet;
	}

	public boolean hasNextQuiz() {
		return (mCreateQuizCount < mObjectList.size()) ? true : false;
	}

	public void reset() {
		mCreateQuizCount = 0;

		for (int i = 0; i < mIsCreateQuiz.length; i++) {
			mIsCreateQuiz[i] = false;
		}
	}
}
